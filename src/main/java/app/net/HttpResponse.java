/*
 * An immutable pair set once in the constructor; nothing checks body, so it can be null.
 */
package app.net;

/**
 * The status code and body of one HTTP response.
 */
public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}

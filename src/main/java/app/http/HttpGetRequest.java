/*
 * Performs one blocking HTTPS GET and returns its status code and body. execute() joins the query
 * parameters onto the address with buildUrl, then opens the connection with the collected headers
 * and 10-second timeouts. It reads the whole body as UTF-8 text into an HttpResponse. Headers
 * added through addHeader before execute are all sent, and the object can be executed again with
 * the same settings.
 */
package app.http;

import android.util.Log;

import app.net.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    public final Map<String, String> params;
    public final HashMap<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;

        this.headers = new HashMap<>();
    }
    public final HttpGetRequest addHeader(String name, String value) {
        headers.put(name, value);

        // Returns this so calls chain; a repeated header name replaces the earlier value.
        return this;
    }

    public final HttpResponse execute() throws IOException {
        String rawJson = null;
        Reader jsonReader = null;
        InputStream jsonStream = null;
        int statusCode;
        HttpsURLConnection connection = null;
        try {
            String requestUrl = buildUrl(this.url, this.params);

            String message = "GET Request URL: " + requestUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            // The cast throws ClassCastException unless the address opens an HTTPS connection.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            connection.setReadTimeout(10 * 1000);
            connection.setConnectTimeout(10 * 1000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            connection.connect();

            statusCode = connection.getResponseCode();

            // Read the whole response body, if there is one
            jsonStream = connection.getInputStream();
            // For status codes of 400 and above, getInputStream throws IOException instead of
            // returning a stream, so execute throws rather than return an HttpResponse.
            if (null != jsonStream) {
                jsonReader = new BufferedReader(new InputStreamReader(jsonStream, "UTF-8"));
                // Reads in 8192-character chunks until read returns -1, appending only the count
                // read each time so stale buffer contents never reach the result.
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                int read = 0;

                while ((read = jsonReader.read(buffer)) != -1) {
                    sb.append(buffer, 0, read);
                }

                rawJson = sb.toString();
            }
        } finally {
            // Runs on success and on failure, closing the stream and releasing the connection; any
            // exception still propagates after cleanup.
            if (null != jsonStream) {
                jsonStream.close();
            }
            if (null != connection) {
                connection.disconnect();
            }
        }

       return new HttpResponse(statusCode, rawJson);
    }

    public final String buildUrl(String baseUrl, Map<String, String> params) {
        StringBuilder queryStringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        // No parameters: the base address as it is.
        if (!iterator.hasNext()) {
            return baseUrl;
        }
        Map.Entry<String, String> entry = iterator.next();
        StringBuilder param = new StringBuilder();
        param.append(entry.getKey());
        param.append("=");
        param.append(entry.getValue() == null ? "" : entry.getValue());
        queryStringBuilder.append(param);

        while (iterator.hasNext()) {
            entry = iterator.next();
            param = new StringBuilder();
            param.append("&");
            param.append(entry.getKey());
            param.append("=");
            param.append(entry.getValue() == null ? "" : entry.getValue());
            queryStringBuilder.append(param);
        }

        String queryString = queryStringBuilder.toString();
        if (queryString.isEmpty()) {
            return baseUrl;
        }

        if (baseUrl.contains("?")) {
            return baseUrl.endsWith("&") ? baseUrl + queryString : baseUrl + "&" + queryString;
        }

        return baseUrl + "?" + queryString;
    }

}

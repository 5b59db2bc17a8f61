/*
 * Serves canned JSON from the data folder over a loopback HttpServer, recording event posts in a
 * shared list that both the handler threads and events() guard by locking the list itself.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Local replacement for the services the app talks to, on 127.0.0.1:
 * the app's own web service under /services/ (GET tips and resources from the data files; POST
 * events/KIND recorded, listed by GET events) and the video service's playlist endpoint under
 * /youtube/v3/ (GET playlistItems?playlistId=ID from playlists.tsv, thumbnails under /thumbs/).
 */
public final class StubServer implements AutoCloseable {
    /** The app's base-URL settings. */
    public static final String SERVICES_URL_PROPERTY = "ror.services.url";
    public static final String VIDEO_URL_PROPERTY = "ror.video.url";

    /** One event post: the last path segment and the JSON body. */
    public record Event(String kind, String body) {}

    private final HttpServer server;
    private final Path data;
    private final List<Event> events = new ArrayList<>();
    private volatile boolean failPlaylists;

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port, serving the files in ror.stub.data (default stubs/data). */
    public static StubServer start() throws IOException {
        return new StubServer(0, Path.of(System.getProperty("ror.stub.data", "stubs/data")));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String servicesUrl() {
        return baseUrl() + "services/";
    }

    public String videoUrl() {
        return baseUrl() + "youtube/v3/";
    }

    /** Points the app's base-URL settings at this server. */
    public StubServer useForApp() {
        System.setProperty(SERVICES_URL_PROPERTY, servicesUrl());
        System.setProperty(VIDEO_URL_PROPERTY, videoUrl());
        return this;
    }

    /** The event posts received so far, oldest first. */
    public List<Event> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** While set, playlistItems answers 500. */
    public void failPlaylists(boolean fail) {
        failPlaylists = fail;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("POST") && path.startsWith("/services/events/")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Event event = new Event(path.substring("/services/events/".length()), body);
                synchronized (events) {
                    events.add(event);
                }
                System.out.println("event " + event.kind() + " " + body);
                send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (!method.equals("GET")) {
                send(exchange, 405, "text/plain", new byte[0]);
            } else if (path.equals("/services/tips")) {
                send(exchange, 200, "application/json", Files.readAllBytes(data.resolve("tips.json")));
            } else if (path.equals("/services/resources")) {
                send(exchange, 200, "application/json", Files.readAllBytes(data.resolve("resources.json")));
            } else if (path.equals("/services/events")) {
                String list = events().stream()
                        .map(e -> "{\"kind\":\"" + e.kind() + "\",\"body\":" + e.body() + "}")
                        .collect(Collectors.joining(",\n", "[", "]\n"));
                send(exchange, 200, "application/json", list.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/youtube/v3/playlistItems")) {
                playlistItems(exchange);
            } else if (path.startsWith("/thumbs/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", thumbnail(path.hashCode()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        if (failPlaylists) {
            send(exchange, 500, "text/plain", new byte[0]);
            return;
        }
        // Only playlistId is read: part, key, maxResults and pageToken are ignored, and every
        // matching row comes back in one page with no nextPageToken, where the video service pages
        // its results, five per page by default.
        String id = query(exchange, "playlistId");
        List<String> items = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve("playlists.tsv"))) {
            String[] fields = line.split("\t");
            if (line.startsWith("#") || fields.length < 4 || !fields[0].equals(id)) {
                continue;
            }
            // Each item carries only title, publishedAt, a high thumbnail and videoId; fields the
            // video service also sends, such as description, channelId and position, are absent.
            items.add("{\"snippet\":{\"title\":\"" + escape(fields[3]) + "\",\"publishedAt\":\"" + fields[2]
                    + "\",\"thumbnails\":{\"high\":{\"url\":\"" + baseUrl() + "thumbs/" + fields[1] + ".png\"}}"
                    + ",\"resourceId\":{\"videoId\":\"" + fields[1] + "\"}}}");
        }
        // An id with no rows gets 404 with a flat error string, while the video service nests a
        // code and message inside its error object.
        if (items.isEmpty()) {
            send(exchange, 404, "application/json", "{\"error\":\"playlist not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = "{\"kind\":\"youtube#playlistItemListResponse\",\"items\":[" + String.join(",", items) + "]}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** A small PNG of one colour, picked by the seed. */
    private static byte[] thumbnail(int seed) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((seed & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until killed: {@code java -cp target/test-classes stubserver.StubServer [port]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stub = new StubServer(port, Path.of(System.getProperty("ror.stub.data", "stubs/data")));
        System.out.println("stub server up: -D" + SERVICES_URL_PROPERTY + "=" + stub.servicesUrl()
                + " -D" + VIDEO_URL_PROPERTY + "=" + stub.videoUrl());
        System.out.println("events so far: GET " + stub.servicesUrl() + "events");
    }
}

/*
 * Stand-in for the wallpaper content servers, which can't be reached here: content.example, which
 * serves the wallpaper manifest that WallpaperCollectionActivity reads, and thumbs.homescreen.example,
 * which serves the thumbnails that WallpaperAdapter loads. A small HTTP server on the JDK's own,
 * bound to this machine's loopback, that serves the files under a folder (by default
 * stubs/contentserver/files: manifest.json and placeholder PNG thumbnails, one solid colour each).
 * The app reaches it through NetworkClient's content.server setting. A missing file gets 404 with
 * a JSON error body, a method other than GET gets 405 with a plain-text one.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ContentServer {

    public static final Path FILES = Path.of("stubs", "contentserver", "files");

    private ContentServer() {
    }

    /**
     * Starts serving the folder's files on the port (0 picks a free one).
     */
    public static HttpServer start(int port, Path files) throws IOException {
        Path root = files.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(exchange, root));
        server.start();
        return server;
    }

    /**
     * The base URL that the content.server setting takes.
     */
    public static String baseUrl(HttpServer server) {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /**
     * Arguments: the port (8080 if none) and the folder to serve.
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Path.of(args[1]) : FILES);
        System.out.println("Content server running; start the app with -Dcontent.server=" + baseUrl(server));
    }

    private static void serve(HttpExchange exchange, Path root) throws IOException {
        try {
            String route = exchange.getRequestURI().getPath();
            if (!exchange.getRequestMethod().equals("GET")) {
                send(exchange, 405, "text/plain; charset=utf-8", "Only GET is served\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = root.resolve(route.substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                String quoted = route.replace("\\", "\\\\").replace("\"", "\\\"");
                String body = "{\"reason\":\"not_found\",\"message\":\"No file at " + quoted + "\",\"route\":\"" + quoted + "\"}";
                send(exchange, 404, "application/json", body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = file.getFileName().toString();
            String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
            send(exchange, 200, type, Files.readAllBytes(file));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Plain stand-in for the apps' own backends: serves JSON files from a folder on 127.0.0.1 (JDK only).
//
//   java stubs/server/StubServer.java <folder> <port>
//
// A request for /a/b?x=1&y=2 is answered from the first file that exists of
//   <folder>/<method>/a/b@x=1&y=2.json, <folder>/<method>/a/b.json   (method: post, put, delete)
//   <folder>/a/b@x=1&y=2.json, <folder>/a/b.json                     (get, and any method as a fallback)
// with the query's parameters sorted by name (characters other than letters, digits and
// "=&.,_-" become "_"). A file that is not found gives 404 with a JSON error body.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StubServer {
    private final Path root;

    StubServer(Path root) {
        this.root = root.toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java StubServer.java <folder> <port>");
            System.exit(2);
        }
        StubServer stub = new StubServer(Path.of(args[0]));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("serving " + stub.root + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod().toLowerCase(Locale.ROOT);
            URI uri = exchange.getRequestURI();
            byte[] requestBody = exchange.getRequestBody().readAllBytes();
            Path file = find(method, uri.getPath(), uri.getRawQuery());
            int status = file != null ? 200 : 404;
            byte[] body = file != null
                    ? Files.readAllBytes(file)
                    : ("{\"error\":\"no stub file for " + method.toUpperCase(Locale.ROOT) + " " + uri.getPath() + "\"}")
                            .getBytes(StandardCharsets.UTF_8);
            System.out.println(method.toUpperCase(Locale.ROOT) + " " + uri + " -> " + status
                    + (file != null ? " " + root.relativize(file) : "")
                    + (requestBody.length > 0 ? " (" + requestBody.length + " bytes sent)" : ""));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    Path find(String method, String path, String query) {
        String base = path.replaceAll("^/+", "").replaceAll("/+$", "");
        if (base.isEmpty() || base.contains("..")) {
            return null;
        }
        List<String> names = new ArrayList<>();
        if (query != null && !query.isEmpty()) {
            String[] params = query.split("&");
            Arrays.sort(params);
            names.add(base + "@" + String.join("&", params).replaceAll("[^A-Za-z0-9=&.,_-]", "_") + ".json");
        }
        names.add(base.endsWith(".json") ? base : base + ".json");
        List<Path> dirs = new ArrayList<>();
        if (!method.equals("get")) {
            dirs.add(root.resolve(method));
        }
        dirs.add(root);
        for (Path dir : dirs) {
            for (String name : names) {
                Path candidate = dir.resolve(name).normalize();
                if (candidate.startsWith(root) && Files.isRegularFile(candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }
}

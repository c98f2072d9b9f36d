// Stand-in for the Firebase Remote Config service, which the app fetches its ad ids, interstitial
// pacing and update flags from and which cannot be reached from here. It is not part of the app:
// a separate single-file program that serves the key/values of a JSON file over HTTP on this
// machine, in the shape the app's fetch reads: {"entries": {...}, "state": "UPDATE"}.
//
// Run:   java stubs/config-server/ConfigServer.java <port> <json-file>
// then start the app (or its tests) with the system property
//        filexplorer.remote_config.url=http://127.0.0.1:<port>/config
// (without it the app asks http://127.0.0.1:8089/config).
//
// The file holds one JSON object of key/values, e.g. {"updatenow": "no", "ginter_max_inter_ads_show": "3"}.
// It is read again on every request, so a run can change the values between two fetches. Any GET
// path answers; other methods get 405; an unreadable file or one that is not a JSON object gets 503.
// Each request is logged on standard output with its fetch-type header.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigServer {
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/config-server/ConfigServer.java <port> <json-file>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path file = Paths.get(args[1]).toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, file));
        server.start();
        System.out.println("config server on http://127.0.0.1:" + server.getAddress().getPort() + "/config serving " + file);
    }

    private static void handle(HttpExchange exchange, Path file) throws IOException {
        int n = REQUESTS.incrementAndGet();
        String fetchType = exchange.getRequestHeaders().getFirst("X-Firebase-RC-Fetch-Type");
        System.out.println("#" + n + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + (fetchType != null ? " fetch-type=" + fetchType : ""));
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\": \"only GET is served\"}");
                return;
            }
            String values;
            try {
                values = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                send(exchange, 503, "{\"error\": \"cannot read the config file\"}");
                return;
            }
            if (!values.startsWith("{") || !values.endsWith("}")) {
                send(exchange, 503, "{\"error\": \"the config file does not hold a JSON object\"}");
                return;
            }
            send(exchange, 200, "{\"entries\": " + values + ", \"state\": \"UPDATE\"}");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

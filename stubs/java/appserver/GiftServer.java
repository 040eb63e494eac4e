package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, gift codes only: GET /gift/code?id=ID&token=TOKEN hands out the
 * next unused code of the gift, read from a data file of "giftId code" lines. It listens on this
 * machine only. Run: java stubs/java/appserver/GiftServer.java stubs/gift-codes.txt 8765
 */
public final class GiftServer {
    private final Map<String, Deque<String>> codes = new HashMap<>();
    private final HttpServer server;

    public GiftServer(Path dataFile, int port) throws IOException {
        for (String line : Files.readAllLines(dataFile)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2) {
                codes.computeIfAbsent(parts[0], k -> new ArrayDeque<>()).add(parts[1]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/gift/code", this::claim);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private synchronized String answer(String id) {
        Deque<String> left = codes.get(id);
        if (left == null) return "{\"code\":0,\"msg\":\"礼包不存在\"}";
        if (left.isEmpty()) return "{\"code\":0,\"msg\":\"礼包已领完\"}";
        return "{\"code\":1,\"data\":\"" + left.poll() + "\"}";
    }

    private void claim(HttpExchange exchange) throws IOException {
        String id = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
        }
        byte[] body = answer(id).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GiftServer server = new GiftServer(Path.of(args.length > 0 ? args[0] : "stubs/gift-codes.txt"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        System.out.println("gift server on http://localhost:" + server.port());
    }
}

/*
 * Stand-in for the online translation service that app.data.TranslateTask and unnamed.OnlineTranslator
 * call (the real service can't be reached here). A small JDK HTTP server on this machine:
 *   GET /translate?sl=<source code>&tl=<target code>&q=<text>   (UTF-8, URL-encoded)
 * answers 200 text/plain "[<tl>] <text>", the text marked with the target language;
 * 400 when q or tl is missing or blank. Tests and the README's start command run it on
 * 127.0.0.1:8790, the address of R.string.translate_api_url.
 */
package translationserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class TranslationServer {
    public static final int PORT = 8790;
    private final HttpServer server;

    private TranslationServer(HttpServer server) {
        this.server = server;
    }

    public static TranslationServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String text = query.get("q"), target = query.get("tl");
            int status = 200;
            String body;
            if (text == null || text.trim().isEmpty() || target == null || target.isEmpty()) {
                status = 400;
                body = "missing q or tl";
            } else {
                body = "[" + target + "] " + text;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return new TranslationServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("translation stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
        Thread.currentThread().join();
    }
}

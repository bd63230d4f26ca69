package translationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the translation services that TranslationClient calls, on this machine: "single"
 * (translate_a/single with dj=1, an object reply), "array" (translate_a/single without it, the
 * nested array form), "dictionary"
 * (translate_a/t, an object reply, or a bare array when dictionaryAsArray is set) and "mymemory"
 * (api/get). Each reply is computed from q, sl and tl: it-to-ru text is transliterated to
 * Cyrillic, ru-to-it text to Latin letters, any other pair is upper-cased. A service named in
 * failing answers 500 with a one-line HTML error page; served lists the services that answered,
 * in order.
 */
public final class TranslationServer {
    private static final String LATIN = "abcdefghijklmnopqrstuvwxyz";
    private static final String CYRILLIC = "абцдефгхийклмнопкрстуввкыз";

    public final Set<String> failing = new CopyOnWriteArraySet<>();
    public final List<String> served = new ArrayList<>();
    public volatile boolean dictionaryAsArray;
    private final HttpServer server;

    public TranslationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to put in the "translation.server" system property. */
    public String address() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Replies come from this letter swap, not a real translation. For it to ru, each Latin letter
     * found in LATIN becomes the character at the same index of CYRILLIC, and ru to it does the
     * reverse, with the case kept. Any other pair is only upper-cased, so translate("hi", "en",
     * "fr") gives "HI".
     */
    public static String translate(String text, String source, String target) {
        String from = LATIN, to = CYRILLIC;
        if (source.startsWith("ru") && target.startsWith("it")) {
            from = CYRILLIC;
            to = LATIN;
        } else if (!source.startsWith("it") || !target.startsWith("ru")) {
            return text.toUpperCase();
        }
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            int i = from.indexOf(Character.toLowerCase(c));
            char t = i < 0 ? c : to.charAt(i);
            out.append(Character.isUpperCase(c) ? Character.toUpperCase(t) : t);
        }
        return out.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String service = path.endsWith("/translate_a/single") ? ("1".equals(query.get("dj")) ? "single" : "array")
                : path.endsWith("/translate_a/t") ? "dictionary" : path.endsWith("/api/get") ? "mymemory" : null;
        String body = "";
        int code = 200;
        if (service == null) {
            code = 404;
        } else if (failing.contains(service)) {
            code = 500;
            body = "<html><title>Error 500</title></html>";
        } else {
            String q = query.getOrDefault("q", "");
            String sl = query.getOrDefault("sl", "");
            String tl = query.getOrDefault("tl", "");
            if (service.equals("mymemory")) {
                String[] pair = query.getOrDefault("langpair", "|").split("\\|", 2);
                sl = pair[0];
                tl = pair.length > 1 ? pair[1] : "";
            }
            String translation = translate(q, sl, tl);
            JSONObject sentence = new JSONObject(Map.of("trans", translation, "orig", q));
            if (service.equals("mymemory")) {
                // Only responseData.translatedText is sent here, while a MyMemory reply also
                // carries fields such as responseStatus and matches.
                body = new JSONObject(Map.of("responseData", new JSONObject(Map.of("translatedText", translation)))).toString();
            } else if (service.equals("dictionary") && dictionaryAsArray) {
                body = new JSONArray(List.of(translation)).toString();
            } else if (service.equals("array")) {
                body = new JSONArray(List.of(new JSONArray(List.of(new JSONArray(List.of(translation, q)))), sl)).toString();
            } else {
                body = new JSONObject(Map.of("sentences", new JSONArray(List.of(sentence)), "src", sl)).toString();
            }
            synchronized (served) {
                served.add(service);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package httpclient;

import httprequest.GetRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the HTTP client that TranslationClient calls, on HttpURLConnection. The system
 * property "translation.server" (for example http://127.0.0.1:8080) points every request at that
 * server, keeping the path and query; without it, requests go where the code says.
 */
public final class SimpleHttpClient extends HttpClientBase {
    public static final String SERVER_PROPERTY = "translation.server";

    @Override
    public HttpResponse execute(GetRequest request) throws IOException {
        String url = request.url;
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            int path = url.indexOf('/', url.indexOf("://") + 3);
            url = server + (path < 0 ? "" : url.substring(path));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout((Integer) params().get("http.connection.timeout", 10000));
        connection.setReadTimeout((Integer) params().get("http.socket.timeout", 10000));
        connection.setRequestProperty("Accept-Charset", (String) params().get("http.protocol.content-charset", "UTF-8"));
        Object agent = params().get("http.useragent", null);
        if (agent != null) {
            connection.setRequestProperty("User-Agent", (String) agent);
        }
        int code = connection.getResponseCode();
        InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new HttpResponse(code, stream == null ? new ByteArrayInputStream(new byte[0]) : stream);
    }
}

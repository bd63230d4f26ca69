package httpclient;

import httprequest.GetRequest;

import java.io.IOException;

/** Stand-in for the HTTP client type that TranslationClient calls: its parameters and execute. */
public abstract class HttpClientBase {
    private final HttpParams params = new HttpParams();

    public HttpParams params() {
        return params;
    }

    public abstract HttpResponse execute(GetRequest request) throws IOException;
}

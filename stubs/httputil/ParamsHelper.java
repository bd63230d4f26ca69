package httputil;

import httpclient.HttpParams;

/** Stand-in under the name the app calls: sets the user agent of a client's parameters. */
public final class ParamsHelper {
    public static void setUserAgent(String userAgent, HttpParams params) {
        params.put(userAgent, "http.useragent");
    }
}

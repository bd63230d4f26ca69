package httprequest;

/** Stand-in for the client's request built from a full address; sent as a GET. */
public final class UriRequest extends GetRequest {
    public UriRequest(String url) {
        super(url);
    }
}

package httprequest;

/** Stand-in for the client's GET request. */
public class GetRequest {
    public final String url;

    public GetRequest(String url) {
        this.url = url;
    }
}

package httpclient;

import java.io.InputStream;

/** Stand-in for the client's response: its status code and its body stream. */
public final class HttpResponse {
    public final Status status;
    public final Body body;

    public HttpResponse(int code, InputStream stream) {
        this.status = new Status(code);
        this.body = new Body(stream);
    }

    public static final class Status {
        public final int code;

        Status(int code) {
            this.code = code;
        }
    }

    public static final class Body {
        private final InputStream stream;

        Body(InputStream stream) {
            this.stream = stream;
        }

        public InputStream openStream() {
            return stream;
        }
    }
}

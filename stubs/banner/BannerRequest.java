package banner;

import android.os.Bundle;

import requests.RequestBuilder;

/** Stand-in for the ad network's ad request, with the extras its builder collected. */
public final class BannerRequest {
    public final Bundle extras;

    public BannerRequest(RequestBuilder builder) {
        this.extras = builder.extras;
    }
}

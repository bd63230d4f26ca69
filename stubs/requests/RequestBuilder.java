/*
 * Stores a variant and merges each added Bundle into extras, returning itself for chaining.
 */
package requests;

import android.os.Bundle;

/** Stand-in for the ad network's request builder. */
public final class RequestBuilder {
    public final int variant;
    public final Bundle extras = new Bundle();

    public RequestBuilder(int variant) {
        this.variant = variant;
    }

    public RequestBuilder addExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}

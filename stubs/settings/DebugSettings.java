package settings;

import android.content.Context;

/** Stand-in for the consent library's debug settings; none are set here. */
public final class DebugSettings {
    /** Stand-in for the debug settings builder. */
    public static final class Builder {
        public Builder(Context context) {
        }

        public DebugSettings build() {
            return new DebugSettings();
        }
    }
}

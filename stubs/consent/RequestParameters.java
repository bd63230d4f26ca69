package consent;

import settings.DebugSettings;

/** Stand-in for the consent library's request parameters and their builder. */
public final class RequestParameters {
    public DebugSettings debugSettings;

    public RequestParameters() {
    }

    public RequestParameters(RequestParameters builder) {
        this.debugSettings = builder.debugSettings;
    }
}

package settings;

/** Stand-in for the consent library's debug settings; none are set here. */
public final class DebugSettings {
}

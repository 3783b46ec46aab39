package unnamed;

/**
 * Features of this build's screens.
 */
public class AppFeatures {
    public static final boolean eventLoggingEnabled = true;
    public static final boolean helpdeskEnabled = true;
    public static final boolean locationSelectionEnabled = true;
}

package unnamed;

/**
 * State of this run of the app.
 */
public class SessionFlags {
    public static boolean loginRequested = false;
    public static boolean loginFailed = false;
}

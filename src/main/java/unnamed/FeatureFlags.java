package unnamed;

/**
 * Features of this build.
 */
public class FeatureFlags {
    public static final boolean rootCheckEnabled = true;
    public static final boolean analyticsEnabled = true;
    public static final boolean tokenAuthEnabled = true;
    public static final boolean crashlyticsEnabled = true;
    // OTP password reset and the current-user check belong to other flavours
    public static final boolean otpEnabled = false;
    public static final boolean checkCurrentUser = false;
}

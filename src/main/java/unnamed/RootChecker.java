package unnamed;

import android.app.Activity;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted: an su binary in the usual system paths, or a build signed
 * with test keys. The check runs off the main thread; the result comes back on it.
 */
public class RootChecker {

    private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su" };

    public static void check(final Activity activity, final RootCheckCallback callback) {
        callback.onCheckStarted();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean rooted = isRooted();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(rooted ? "TRUE" : "FALSE");
                    }
                });
            }
        }).start();
    }

    private static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

package android.support.v13.app;

/**
 * Stand-in for the support library's v13 ActivityCompat, which no registry serves: support-v4's
 * ActivityCompat under this name.
 */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {

    protected ActivityCompat() {
    }
}

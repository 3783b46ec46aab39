package com.evdavia.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import unnamed.FooterFragment;
import unnamed.LocationChooserDialog;
import unnamed.LocationListLoader;

/**
 * Starts the backend stand-in in the test's process on a free port, points the app's setting at
 * it, and starts the app's shared parts afresh.
 */
public class TestBackend {

    public static BackendServer start() throws Exception {
        for (Class<?> shared : new Class<?>[] { FooterFragment.class, LocationChooserDialog.class, LocationListLoader.class }) {
            Field instance = shared.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        BackendServer backend = new BackendServer(0, "stubs/backend/data.json");
        SharedPreferencesUtil.savePreferences(RuntimeEnvironment.getApplication(), AppConstants.PREF_API_BASE_URL,
                "http://127.0.0.1:" + backend.getPort() + "/");
        return backend;
    }

    /** Runs the main thread until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}

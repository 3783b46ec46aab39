package com.evdavia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationChooserDialog;
import unnamed.LocationListLoader;

/**
 * Before each test: starts the app's shared parts afresh, and the backend stand-in in the test's
 * process on a free port, with the app's setting pointed at it.
 */
public abstract class BackendTest {

    protected Application app;
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Class<?> shared : new Class<?>[] { LocationChooserDialog.class, LocationListLoader.class }) {
            Field instance = shared.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        backend = new BackendServer(0, "stubs/backend/data.json");
        SharedPreferencesUtil.savePreferences(app, AppConstants.PREF_API_BASE_URL, "http://127.0.0.1:" + backend.getPort() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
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

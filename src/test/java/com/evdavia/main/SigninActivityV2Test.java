/*
 * Exercises the launcher's sign-in screen against the local backend: permission gating, the
 * rooted-device check, input validation, refused and good sign-ins, the start that follows a
 * stored session, push registration and the keyboard layout. launch() starts the activity from the
 * manifest's launch intent and waits until the root check's progress dialog has gone. signIn()
 * fills both fields and taps login after moving the clock past the tap guard. The wait helpers
 * poll for a started activity or a toast. Results are read from Robolectric shadows and
 * preferences, except in the push test, which asks the backend for the token it stored.
 */
package com.evdavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdavia.main.activities.HelpDeskHomePageActivity;
import com.evdavia.main.activities.HomeScreenActivity;
import com.evdavia.main.activities.LoadingCourseDetailsV2;
import com.evdavia.main.activities.SigninActivityV2;
import com.evdavia.main.notifications.fcm.RegistrationIntentService;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SigninActivityV2Test extends BackendTest {

    /**
     * The three permissions launch(true) grants and that the gating test passes back to
     * onRequestPermissionsResult in this order.
     */
    private static final String[] PERMISSIONS = { permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE };

    /** Starts the app as the launcher does, from the manifest's launcher activity. */
    private SigninActivityV2 launch(boolean permissionsGranted) throws Exception {
        // Granting before the activity is built decides what happens during setup; launch(false)
        // leaves a permission request pending with code 101.
        if (permissionsGranted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // Checking the launcher component means a change of launcher activity in the manifest
        // fails here, before any sign-in step.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SigninActivityV2.class.getName(), launcher.getComponent().getClassName());
        final SigninActivityV2 activity = Robolectric.buildActivity(SigninActivityV2.class, launcher).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the root check's progress dialog closes once the check has answered
                Dialog latest = ShadowDialog.getLatestDialog();
                // Ready once the latest dialog is not a showing ProgressDialog, or once the
                // activity is finishing, for starts that leave the screen straight away.
                return !(latest instanceof ProgressDialog && latest.isShowing()) || activity.isFinishing();
            }
        });
        return activity;
    }

    private void signIn(SigninActivityV2 activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.et_roll_number)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // attemptLogin drops a tap within 1.5 s of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Peeks so the intent stays queued during the wait, then takes it off the queue to return it.
     */
    private Intent waitForNextActivity(final SigninActivityV2 activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only the latest toast's text, so successive waits in one test need
                // different messages to tell the toasts apart.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void goodSignInLoadsTheCourseAndOpensHome() throws Exception {
        SigninActivityV2 activity = launch(true);
        // ahmed.k with Welcome@123 is accepted by the backend, whose reply carries personId,
        // loginName, programId and tokens.
        signIn(activity, "ahmed.k", "Welcome@123");

        Intent loading = waitForNextActivity(activity);
        assertEquals(LoadingCourseDetailsV2.class.getName(), loading.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Built from the recorded intent, LoadingCourseDetailsV2 starts home during setup, by
        // which point program 501 and the downloaded flag are in preferences.
        LoadingCourseDetailsV2 loadingActivity = Robolectric.buildActivity(LoadingCourseDetailsV2.class, loading).setup().get();
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(loadingActivity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("501", SharedPreferencesUtil.readPreferences(app, AppConstants.PREF_CURRENT_PROGRAM_ID, null));
        assertTrue(SharedPreferencesUtil.readPreferencesBoolean(app, AppConstants.PREF_IS_CONTENT_DOWNLOADED, false));
    }

    @Test
    public void refusedSignInsShowTheBackendsMessage() throws Exception {
        SigninActivityV2 activity = launch(true);
        // Three refusals on one screen. A wrong password gets the backend's Failure msg text. A
        // BLOCKED account gets its statusMessage. An unknown login, answered with an error object
        // and no status, falls back to the app's ERROR_MESSAGE.
        signIn(activity, "ahmed.k", "wrong");
        waitForToast("Invalid password. Please try again.");
        signIn(activity, "sara.m", "Welcome@123");
        waitForToast("Your account is blocked. Please contact the help desk.");
        signIn(activity, "nobody", "Welcome@123");
        waitForToast(AppConstants.ERROR_MESSAGE);
        assertFalse(activity.isFinishing());
        // No user data is saved after any of the refusals.
        assertEquals(null, SharedPreferencesUtil.readPreferences(app, AppConstants.USER_DATA, null));
    }

    @Test
    public void emptyFieldsAndNoNetworkStopTheSignIn() throws Exception {
        SigninActivityV2 activity = launch(true);
        EditText nameField = (EditText) activity.findViewById(R.id.et_roll_number);
        EditText passwordField = (EditText) activity.findViewById(R.id.et_password);
        // A single space counts as an empty name and is shown as an error on the field;
        // String.valueOf turns a missing error into the text null, so the comparison fails instead
        // of throwing.
        signIn(activity, " ", "Welcome@123");
        assertEquals(AppConstants.USERNAME_VALIDATION_MESSAGE, String.valueOf(nameField.getError()));
        signIn(activity, "ahmed.k", "");
        assertEquals(AppConstants.PASSWORD_VALIDATION_MESSAGE, String.valueOf(passwordField.getError()));

        // With no active network the login tap shows a snackbar starting with Error!! and starts
        // no activity.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        signIn(activity, "ahmed.k", "Welcome@123");
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Error!! " + activity.getString(R.string.no_network_dialog_desc), snackbar.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInStartGoesOnByItselfAndRegistersForPush() throws Exception {
        // Stored USER_DATA makes launch go on without the form: to LoadingCourseDetailsV2 while
        // the downloaded flag is unset, and to home once it is set.
        SharedPreferencesUtil.savePreferences(app, AppConstants.USER_DATA, "{\"personId\":\"1001\",\"loginName\":\"ahmed.k\",\"programId\":\"501\"}");
        SigninActivityV2 notDownloaded = launch(true);
        assertEquals(LoadingCourseDetailsV2.class.getName(),
                shadowOf(notDownloaded).getNextStartedActivity().getComponent().getClassName());

        SharedPreferencesUtil.savePreferences(app, AppConstants.PREF_IS_CONTENT_DOWNLOADED, true);
        SigninActivityV2 activity = launch(true);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Reaching home also starts RegistrationIntentService. Running its handleIntent by hand
        // sends the Firebase token, which the backend keeps under personId 1001 from the stored
        // user data.
        Intent push = shadowOf(activity).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, push).create().handleIntent();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.pushToken("1001"));
    }

    @Test
    public void storagePermissionGatesTheButtons() throws Exception {
        SigninActivityV2 activity = launch(false);
        // 101 is the code of the screen's permission request; the same code is fed back below.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        View loginButton = activity.findViewById(R.id.btn_login);
        // Until the permissions are granted, the login button has no click listener at all.
        assertFalse(loginButton.hasOnClickListeners());

        int[] refused = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED };
        // Refusing all three shows a toast and a dialog explaining the storage request, and the
        // button still has no listener.
        activity.onRequestPermissionsResult(101, PERMISSIONS, refused);
        assertEquals("Unable to get Permission, Please Go to Settings and Allow Permissions ", ShadowToast.getTextOfLatestToast());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You need to \"Allow\" the app to manage storage in the upcoming dialog to continue", message.getText().toString());
        assertFalse(loginButton.hasOnClickListeners());

        int[] granted = { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED };
        // Granting all three attaches the listeners, after which help desk opens.
        activity.onRequestPermissionsResult(101, PERMISSIONS, granted);
        assertTrue(loginButton.hasOnClickListeners());
        activity.findViewById(R.id.btn_helpdesk).performClick();
        Intent helpDesk = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpDeskHomePageActivity.class.getName(), helpDesk.getComponent().getClassName());
    }

    @Test
    public void rootedDeviceGetsTheAlertAndLeaves() throws Exception {
        SigninActivityV2 clean = launch(true);
        assertEquals(View.VISIBLE, clean.findViewById(R.id.btn_login).getVisibility());

        // Build tags of test-keys make the root check report a rooted device; the clean launch
        // above shows the login button before the tags change.
        ShadowBuild.setTags("test-keys");
        SigninActivityV2 activity = launch(true);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This device is rooted. You can not use this app.", shadowOf(alert).getMessage().toString());
        // The alert's neutral button finishes the screen and starts the home launcher, seen as an
        // intent with CATEGORY_HOME.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void keyboardMovesTheSheetAndFadesTheBackground() throws Exception {
        SigninActivityV2 activity = launch(true);
        View sheet = activity.findViewById(R.id.ll_bottom_sheet);
        View background = activity.findViewById(R.id.iv_background);
        // Called directly rather than by showing a keyboard: true centres the bottom sheet and
        // lowers the background to alpha 0.15, and false returns the sheet to the bottom with
        // alpha 0.7.
        activity.adjustLayoutForKeyboard(true);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) sheet.getLayoutParams()).gravity);
        assertEquals(0.15f, background.getAlpha(), 0.001f);
        activity.adjustLayoutForKeyboard(false);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) sheet.getLayoutParams()).gravity);
        assertEquals(0.7f, background.getAlpha(), 0.001f);
    }
}

/*
 * Drives the reset-password screen opened from the sign-in screen's forgot-password button,
 * against the local backend. setUp grants the permissions sign-in needs, taps the button and
 * builds the reset screen from the recorded intent, so the wiring between the two screens is
 * tested too. reset() types a user name, taps reset and waits for the response text. The tests
 * cover a known user, an unknown one, an empty field and a missing network.
 */
package com.evdavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evdavia.main.activities.ResetPasswordActivity;
import com.evdavia.main.activities.SigninActivityV2;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends BackendTest {

    private ResetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        // Granted before sign-in is built; SigninActivityV2Test shows its buttons get no click
        // listeners while these are refused.
        shadowOf(app).grantPermissions(permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE);
        SigninActivityV2 signin = Robolectric.buildActivity(SigninActivityV2.class).setup().get();
        signin.findViewById(R.id.btn_forgot_password).performClick();
        Intent reset = shadowOf(signin).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        activity = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
    }

    private String reset(String userName) throws Exception {
        final TextView response = (TextView) activity.findViewById(R.id.extv_respone);
        // Cleared first because the wait ends on any non-empty text; text left from an earlier
        // call would end the wait at once.
        response.setText("");
        ((EditText) activity.findViewById(R.id.et_username)).setText(userName);
        activity.findViewById(R.id.extv_reset_button).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return response.length() > 0;
            }
        });
        return response.getText().toString();
    }

    @Test
    public void knownUserIsToldWhereTheMailWent() throws Exception {
        String answer = reset("ahmed.k");
        // The backend's reply says a link was sent to the user's email, but the screen shows its
        // own sentence with the address in capitals; passing answer as the message prints the real
        // text if the check fails.
        assertTrue(answer, answer.contains("We have sent an email to your email id AHMED.K@MUDUBAI.EXAMPLE."));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOrEmptyNameAndNoNetworkGetTheirMessages() throws Exception {
        // For an unknown name the backend answers status Fail inside its User text, and the screen
        // shows its own prompt for a valid user name.
        assertEquals("Please enter a valid Username", reset("nobody"));

        ((EditText) activity.findViewById(R.id.et_username)).setText("");
        activity.findViewById(R.id.extv_reset_button).performClick();
        // Read right after the click with no wait, since the empty-name toast is already there.
        assertEquals(AppConstants.USERNAME_VALIDATION_MESSAGE, ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.et_username)).setText("ahmed.k");
        activity.findViewById(R.id.extv_reset_button).performClick();
        // Idling runs the snackbar's queued show before its text view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.no_network_dialog_title) + " " + activity.getString(R.string.no_network_dialog_desc),
                snackbar.getText().toString());
    }
}

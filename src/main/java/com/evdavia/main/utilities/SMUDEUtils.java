/*
 * Static helpers shared across screens: logging, connectivity, toasts and snackbars, and readers
 * over the preferences kept by SharedPreferencesUtil. The signed-in user is a JSON string under
 * USER_DATA, and login status, personId and login name all come from it. An OTP request counter
 * lives in preferences as decimal text, is reset when a different user asks, and is compared with
 * OTP_CLICK_LIMIT. Helpers without a Context use SMUDEApp's context, so they need the application
 * to be created.
 */
package com.evdavia.main.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evdavia.main.basic.SMUDEApp;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SMUDEUtils {

    private static final String TAG = "SMUDE";

    public static void printStack(Throwable throwable) {
        // String.valueOf turns a null message into "null", so a throwable without a message still
        // logs with its stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network that exists but is not
        // connected is offline too.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showSnackbar(View view, String title, String message) {
        // Title and message are joined by one space into a single long snackbar.
        Snackbar.make(view, title + " " + message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToastMessage(String message) {
        Toast.makeText(SMUDEApp.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showErrorMessage() {
        showToastMessage(AppConstants.ERROR_MESSAGE);
    }

    public static void myEventForFooterAndBurgerMenuItems(Context context, String eventName, String detail) {
        // Records the event only in the log, at info level.
        Log.i(TAG, "event " + eventName + " " + detail);
    }

    public static boolean checkLoginStatus(Context context) {
        // Logged in means some USER_DATA string is stored; its content is not parsed here.
        return SharedPreferencesUtil.readPreferences(context, AppConstants.USER_DATA, null) != null;
    }

    public static String getLoginHintName() {
        return SMUDEApp.getAppContext().getString(R.string.login_hint_name);
    }

    /**
     * Each token getter parses the whole response again, and a missing key throws JSONException.
     */
    public static String getAccessToken(String loginResponse) throws JSONException {
        return new JSONObject(loginResponse).getString("access_token");
    }

    public static String getRefreshToken(String loginResponse) throws JSONException {
        return new JSONObject(loginResponse).getString("refresh_token");
    }

    public static long getAccessTokenDuration(String loginResponse) throws JSONException {
        return new JSONObject(loginResponse).getLong("expires_in");
    }

    public static JSONObject getUserData(Context context) throws JSONException {
        // With no user stored this parses "{}", so the getters below throw JSONException for their
        // keys instead of a NullPointerException.
        return new JSONObject(SharedPreferencesUtil.readPreferences(context, AppConstants.USER_DATA, "{}"));
    }

    public static String getTrimmedLoginName(Context context) throws JSONException {
        // Trims surrounding whitespace from the stored loginName.
        return getUserData(context).getString("loginName").trim();
    }

    public static String getPersonId(Context context) throws JSONException {
        return getUserData(context).getString("personId");
    }

    /**
     * Asks the system to sync the app's data now.
     */
    public static void requestSyncAdapter() {
        Bundle settings = new Bundle();
        settings.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // MANUAL makes the sync ignore the user's sync settings and backoff, and EXPEDITED puts it
        // ahead in the queue, so it starts now.
        settings.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(null, AppConstants.SYNC_AUTHORITY, settings);
    }

    // the institute chosen in builds that serve several institutes
    public static String getSelectedInstitueResponse(String key) throws JSONException {
        // The selected institute is stored as a JSON object string; no selection or an absent key
        // throws JSONException.
        return new JSONObject(SharedPreferencesUtil.readPreferences(SMUDEApp.getAppContext(),
                AppConstants.PREF_SELECTED_INSTITUTE, "{}")).getString(key);
    }

    public static boolean getSelectedInstituteFeatures(String key) throws JSONException {
        // parseBoolean is true only for "true", in any letter case; any other stored text, for
        // example "yes", gives false.
        return Boolean.parseBoolean(getSelectedInstitueResponse(key));
    }

    public static String getInstanceName() {
        return SharedPreferencesUtil.readPreferences(SMUDEApp.getAppContext(), AppConstants.PREF_INSTANCE_NAME, "");
    }

    // OTP requests, in builds that reset the password by OTP
    public static void clearOtpCount() {
        // The counter is always stored as text, so reset writes "0".
        SharedPreferencesUtil.savePreferences(SMUDEApp.getAppContext(), AppConstants.PREF_OTP_CLICK_COUNT, "0");
    }

    private static int getOtpClickCount() {
        // parseInt throws NumberFormatException if the stored text is not a decimal number.
        return Integer.parseInt(SharedPreferencesUtil.readPreferences(SMUDEApp.getAppContext(),
                AppConstants.PREF_OTP_CLICK_COUNT, "0"));
    }

    public static void saveOtpClickCount(JSONObject otpResponse) {
        // Adds one to the stored count, for example "2" becomes "3".
        SharedPreferencesUtil.savePreferences(SMUDEApp.getAppContext(), AppConstants.PREF_OTP_CLICK_COUNT,
                String.valueOf(getOtpClickCount() + 1));
    }

    public static boolean checkForOtpClicIsRestrictedOrNot() {
        // With OTP_CLICK_LIMIT at 3, counts 0 to 2 allow another request, and 3 or more restrict
        // it.
        return getOtpClickCount() >= AppConstants.OTP_CLICK_LIMIT;
    }

    public static void checkForCurrentUserOrNot(String rollNumber) {
        Context context = SMUDEApp.getAppContext();
        // A different roll number, or none stored yet, becomes the OTP user and restarts the count
        // at zero, while the same user keeps its count; rollNumber must not be null.
        if (!rollNumber.equals(SharedPreferencesUtil.readPreferences(context, AppConstants.PREF_OTP_USER, null))) {
            SharedPreferencesUtil.savePreferences(context, AppConstants.PREF_OTP_USER, rollNumber);
            clearOtpCount();
        }
    }

    public static void showToastMessageForOtpRestriction() {
        showToastMessage(AppConstants.OTP_RESTRICTION_MESSAGE);
    }

    public static void saveErrorMessage(String message) {
        // Saved with apply, so the disk write finishes in the background.
        SharedPreferencesUtil.savePreferences(SMUDEApp.getAppContext(), AppConstants.PREF_ERROR_MESSAGE, message);
    }
}

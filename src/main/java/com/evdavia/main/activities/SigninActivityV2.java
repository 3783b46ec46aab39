/*
 * Runs the sign-in screen. It binds the login form, can run a device root check, and on Android
 * 6.0 and later asks for storage and phone-state permissions before routing a signed-in user
 * onward. Click listeners are attached only by proceedToNextScreen or by the pre-6.0 branch of
 * initViews, so the buttons are wired once permission is settled. attemptLogin validates the
 * input, ignores rapid repeat taps and enqueues a sign-in request; handleLoginResponse turns the
 * reply into an error toast or a saved session followed by the course loading screen. Permission
 * recovery cycles through request code 101 across onRequestPermissionsResult, onActivityResult and
 * onResume, with settingsOpened marking a trip to the system app-settings page.
 */
package com.evdavia.main.activities;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v13.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.evdavia.main.basic.SMUDEApp;
import com.evdavia.main.network.rest.ApiConstants;
import com.evdavia.main.network.rest.SMUDEApi;
import com.evdavia.main.notifications.fcm.RegistrationIntentService;
import com.evdavia.main.utilities.SMUDEUtils;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonElement;

import libs.edunxt.com.activityhandler.BaseActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.FeatureFlags;
import unnamed.RootChecker;
import unnamed.RootCheckCallback;
import unnamed.SessionFlags;

/**
 * Handles clicks itself through View.OnClickListener, so one onClick switch serves the login,
 * forgot-password and help-desk buttons.
 */
public class SigninActivityV2 extends BaseActivity implements View.OnClickListener {

    /**
     * Employee number taken from the launch extras under the key "EmpNo", or an empty string when
     * the key is absent.
     */
    private String employeeNumber;
    private EditText usernameField;
    private EditText passwordField;
    private Button loginButton;
    private Button forgotPasswordButton;
    private RelativeLayout progressBarLayout;
    private TextView messageTextView;
    /**
     * Trimmed username from the most recent accepted login tap, which may have had a prefix added
     * before it was sent.
     */
    private String loginId = null;
    /**
     * Trimmed password from the most recent accepted tap; handleLoginResponse saves this field,
     * not anything from the server reply.
     */
    private String password = null;
    private ImageView backgroundImage;
    private LinearLayout bottomSheetLayout;
    /**
     * elapsedRealtime in milliseconds of the last login tap that got past the debounce. Starting
     * at 0 lets the first tap through, because the uptime since boot is normally far above 1500
     * ms.
     */
    private long lastClickTime = 0;
    private Button helpDeskButton;
    /**
     * All three permissions are requested together under code 101, but every check in this class
     * looks only at index 0, the storage read permission.
     */
    String[] MY_PERMISSIONS = { permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE ,permission.READ_PHONE_STATE};
    /**
     * Private preference file in which the key MY_PERMISSIONS[0] is set to true once the storage
     * permission has been requested. It tells "never asked" apart from "don't ask again", since
     * the rationale call returns false in both cases.
     */
    private SharedPreferences permissionPrefs;
    /**
     * Set just before opening the system app-details page, so onResume knows to re-check the
     * permission when the user comes back.
     */
    private boolean settingsOpened=false;
    /**
     * Created in getViewReferences and shown by initViews during the root check; rootCheckCallback
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void extractArguments( Bundle arguments ) {
        if ( arguments != null ) {
            // Writing into usernameField needs getViewReferences to have bound the field already,
            // or setText throws a NullPointerException.
            employeeNumber = arguments.getString( "EmpNo", "" );
            usernameField.setText( employeeNumber );
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.activity_signin_v4;
    }

    @Override
    protected void getViewReferences( ) {
        bottomSheetLayout = getLinearLayout(R.id.ll_bottom_sheet);
        if ("maple".equalsIgnoreCase("orchard") ) {
            usernameField = getEditText(R.id.et_roll_number);
            usernameField.setHint("Employee Number");
        }
        if ("maple".equalsIgnoreCase("orchard")) {
            usernameField = getEditText(R.id.et_roll_number);
            usernameField.setHint("Employee Number");
        }
        // Bound unconditionally, so usernameField is set for all later code whatever the blocks
        // above did.
        usernameField = getEditText(R.id.et_roll_number);
        passwordField = getEditText(R.id.et_password);
        loginButton = findViewById(R.id.btn_login);
        progressBarLayout = getRelativeLayout(R.id.rl_sign_in_progress_bar);
        messageTextView = getTextView(R.id.extv_message_text);
        backgroundImage = getImageView(R.id.iv_background);
        forgotPasswordButton = findViewById(R.id.btn_forgot_password);
        helpDeskButton = findViewById(R.id.btn_helpdesk);
        // MODE_PRIVATE keeps the permission flag file readable only by this app.
        permissionPrefs = getSharedPreferences("permissionStatus",
                MODE_PRIVATE);

        // Must exist before initViews runs, because the root-check branch there calls setMessage
        // and show on it.
        progressDialog = new ProgressDialog(this);

        // A non-null hint name from the app settings replaces the layout's default hint for the
        // username field.
        if ( SMUDEUtils.getLoginHintName() != null ) {
            usernameField.setHint( SMUDEUtils.getLoginHintName() );
        }
    }

    @Override
    protected void initViews( ) {
        // The progress dialog cannot be cancelled, so the screen stays blocked until
        // rootCheckCallback dismisses it. If check throws, the callback is fed "FALSE", the same
        // path as a negative result, so the dialog is still dismissed and the login button stays
        // visible.
        if(FeatureFlags.rootCheckEnabled) {
            progressDialog.setMessage("Checking the device Status... Please Wait!!");
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                RootChecker.check(this, rootCheckCallback);
            } catch (Exception e) {
                SMUDEUtils.printStack(e);
                rootCheckCallback.onResult("FALSE");
            }
        }
        // Registered before the permission flow, so the layout reacts to the keyboard whatever
        // happens with permissions.
        listenForKeyboardVisibility();
        // Runtime permissions exist only from API 23 (Marshmallow). Older devices were granted
        // everything at install and skip straight to the login-status routing below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if we have permission
            int storagePermission = ActivityCompat.checkSelfPermission(this, MY_PERMISSIONS[0]);

            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission yet. Request it from the user.
                if (ActivityCompat.shouldShowRequestPermissionRationale( this, MY_PERMISSIONS[0] )) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setTitle("Oops !");
                    builder.setMessage("\"You need to " + "\\\"" + "Allow" + "\\\"" + " the app to manage  storage in the upcoming dialog to continue\"");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Grant" ,  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Asks for all three permissions at once; the answer arrives in
                            // onRequestPermissionsResult under code 101.
                            ActivityCompat.requestPermissions(SigninActivityV2.this, MY_PERMISSIONS,
                                    101);
                        }
                    });
                    builder.show();
                } else if(permissionPrefs.getBoolean(MY_PERMISSIONS[0],false)) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setTitle("Oops !");
                    builder.setMessage("\"You need to " + "\\\"" + "Allow" + "\\\"" + " the app to manage storage in the upcoming dialog to continue\"");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Grant" ,  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Marks the trip to settings so onResume re-checks the permission on
                            // return, in case onActivityResult does not complete the flow.
                            settingsOpened=true;
                            Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts( "package", getPackageName(), null);
                            intent.setData( uri );
                            // Request code 101 routes the return from the settings page to
                            // onActivityResult, which shares this code with the permission
                            // request.
                            startActivityForResult( intent, 101 );

                            Toast.makeText(getBaseContext(), "Go to Permissions to Grant  Phone and Storage", Toast.LENGTH_LONG).show();
                        }
                    });
                    builder.show();
                } else {
                    // First request: no rationale is due and the flag is still false, so the
                    // system prompt is shown directly.
                    ActivityCompat.requestPermissions(this, MY_PERMISSIONS,
                            101);

                }
                // Stored after each of the three branches above, so on the next denial the
                // rationale-false case is read as "don't ask again" rather than "never asked".
                // commit writes synchronously before initViews continues.
                SharedPreferences.Editor editor = permissionPrefs.edit();
                editor.putBoolean(MY_PERMISSIONS[0],true);
                editor.commit();
            } else {
                // Storage already granted: routing and button wiring run at once.
                proceedToNextScreen();
            }
        } else {
            // The same routing as proceedToNextScreen, written inline for devices below API 23.
            if ( SMUDEUtils.checkLoginStatus( getApplicationContext() ) ) {
                if ( SharedPreferencesUtil.readPreferencesBoolean( this, AppConstants.PREF_IS_CONTENT_DOWNLOADED, false ) ) {
                    Intent intent = new Intent( getApplicationContext(), HomeScreenActivity.class );
                    registerForPush();
                    startActivity( intent );
                } else {
                    startActivity( new Intent( SigninActivityV2.this, LoadingCourseDetailsV2.class ) );
                }
                // Finishing after startActivity removes the sign-in screen from the back stack, so
                // Back from the next screen does not return here.
                finish( );
            }
            setOnClickListener( this, loginButton );
            loginButton.setEnabled( true );
            setOnClickListener( this, forgotPasswordButton,helpDeskButton );
            forgotPasswordButton.setEnabled( true );
        }

        if ( "hazel".equalsIgnoreCase( "orchard" ) && SMUDEUtils.getInstanceName().equalsIgnoreCase("TECHED") ) {
            forgotPasswordButton.setVisibility(View.GONE);
        }
    }

    /**
     * The return from the app-settings page. It runs before onResume, so clearing settingsOpened
     * here stops onResume from calling proceedToNextScreen a second time. If the permission is
     * still missing, the flag stays true and onResume shows the Grant dialog again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==101){
            int storagePermission = ActivityCompat.checkSelfPermission(this, MY_PERMISSIONS[0]);
            if(storagePermission==PackageManager.PERMISSION_GRANTED){
                settingsOpened=false;
                proceedToNextScreen();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; an id outside these three cases is ignored.
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.btn_forgot_password:
                if ("hazel".equalsIgnoreCase("orchard")){
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://learning-portal.example/user/password"));
                    startActivity(i);
                } else {
                    // Opens the in-app reset-password screen.
                    openForgotPassword();
                }
                break;
            case R.id.btn_helpdesk:
                openHelpDesk();
                break;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Debounces the tap, validates the fields, checks the network, then sends the credentials
     * asynchronously and passes the reply to handleLoginResponse.
     */
    private void attemptLogin() {
        if (FeatureFlags.analyticsEnabled)
            SMUDEUtils.myEventForFooterAndBurgerMenuItems(this, ApiConstants.EVENT_NAME_LOGIN,
                    "loginClickAction");

        // Set before the debounce check, so a tap that is then ignored still marks that a login
        // was requested.
        SessionFlags.loginRequested = true;
        // Example: an accepted tap at 10,000 ms stores lastClickTime; a tap at 11,200 ms gives
        // 1,200 < 1,500 and returns; a tap at 11,600 ms gives 1,600 and proceeds. Only accepted
        // taps move lastClickTime forward.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Hides any message left from an earlier attempt before the new validation runs.
        messageTextView.setVisibility(View.GONE);

        // Trimming turns input made only of spaces into an empty string, which fails the check
        // below. The password is trimmed too, so its leading and trailing spaces are never sent.
        loginId = usernameField.getText().toString().trim();
        password = passwordField.getText().toString().trim();

        if (loginId == null || loginId.length() == 0) {
            if ("maple".equalsIgnoreCase("orchard")){
                usernameField.setError(AppConstants.USERNAME_VALIDATION_MESSAGE2);
            } else if ("cedar".equalsIgnoreCase("orchard")){
                usernameField.setError("Please Enter "+SMUDEUtils.getLoginHintName());
            }
            else {
                // The checks run in order (username, then password, then network), and only the
                // first one that fails is reported.
                usernameField.setError( AppConstants.USERNAME_VALIDATION_MESSAGE );
            }
        } else if ( password == null || password.length() == 0 ) {
            passwordField.setError( AppConstants.PASSWORD_VALIDATION_MESSAGE );
        } else if ( !SMUDEUtils.isNetworkAvailable( getApplicationContext() ) ) {
            // No request is made while offline; a snackbar on the root view reports it instead.
            SMUDEUtils.showSnackbar(getRootView(), "Error!!", getString( R.string.no_network_dialog_desc ) );
        } else if ( loginId != null && password != null && loginId.length() != 0 && password.length() != 0 ) {
            if ( "birch".equalsIgnoreCase( "orchard" ) ) {
                loginId = "4_" + loginId;
            } else if ( "willow".equalsIgnoreCase( "orchard" ) ) {
                loginId = "905433" + "_" + loginId;
            }  else if("genericApp".equalsIgnoreCase("orchard")){
                try{
                    loginId = SMUDEUtils.getSelectedInstitueResponse("DOMAIN_ID") + "_" + loginId;
                }catch (Exception e){
                    SMUDEUtils.printStack(e);
                }
            }

            // Cleared before each request so a flag left from an earlier failed attempt does not
            // carry over.
            SessionFlags.loginFailed = false;
            Call<JsonElement> call = SMUDEApi.getInstance().userSignin( loginId, password );
            // When no call object is returned, the tap ends with no request and no message to the
            // user.
            if ( call != null ) {
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // both callbacks on the main thread, so they can touch views directly.
                call.enqueue( new retrofit2.Callback<JsonElement>() {
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable throwable) {
                        // Reached on a network or I/O failure, or when the body cannot be
                        // converted; the user sees only the generic error.
                        SMUDEUtils.printStack(throwable);
                        SMUDEUtils.showErrorMessage();
                    }

                    @Override
                    public void onResponse( Call<JsonElement> call, Response<JsonElement> response) {
                        // For a non-2xx status the body is null. handleLoginResponse then throws
                        // on response.toString() inside its own try and shows the generic error,
                        // so the toast below is not what the user sees in that case.
                        if ( response != null ) {
                            try {
                                if("genericApp".equalsIgnoreCase("orchard")) {
                                    Log.e("SigninActivity", "response ::" + response.body().toString());
                                }
                                handleLoginResponse( response.body() );
                            } catch ( Exception e ) {
                                Toast.makeText(SigninActivityV2.this,
                                        getString(R.string.error_server_down_toast),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } );
            }
        }
    }

    /**
     * The extra "fromHelp" = true tells the help-desk screen it was opened from sign-in.
     */
    private void openHelpDesk(){
        Intent intent = new Intent(SigninActivityV2.this,HelpDeskHomePageActivity.class);
        intent.putExtra("fromHelp",true);
        startActivity(intent);
    }

    /**
     * Registration starts only when Play Services are usable. Otherwise isPlayServicesAvailable
     * has already shown a fix-up dialog or finished the activity.
     */
    private void registerForPush(){
        if (isPlayServicesAvailable()) {
            // Start IntentService to register this application for push notifications.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

    }

    /**
     * Returns true only on SUCCESS. A user-resolvable error shows Google's repair dialog with
     * request code 100; any other error finishes this activity. Both of these return false.
     */
    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        100).show();
            }
            else {
                finish( );
            }
            return false;
        }
        return true;
    }

    private void openForgotPassword() {
        // Logs a forgot-password analytics event only when the analytics flag is on.
        if (FeatureFlags.analyticsEnabled)
            SMUDEUtils.myEventForFooterAndBurgerMenuItems(this, ApiConstants.EVENT_NAME_LOGIN,
                    "ForgotPasswordClickAction");

        startActivity( new Intent(SigninActivityV2.this, ResetPasswordActivity.class) );
    }

    /**
     * Checks the reply in a fixed order: an "error" key, then status "BLOCKED", then status
     * "Failure", and anything else counts as success. Example: {"status":"Failure","msg":"Bad
     * credentials"} toasts that msg, while {"status":"Failure"} with no msg shows nothing at all.
     */
    private void handleLoginResponse( JsonElement response ) {
        // Hides the keyboard first so the toast or next screen is not covered by it.
        hideKeyboard();
        try {
            // Converts the Gson element to org.json by serialising and re-parsing it. A null
            // response throws a NullPointerException here, which the catch at the end turns into
            // the generic error.
            JSONObject jsonObject = new JSONObject(response.toString());
            if(jsonObject.has("error")) {
                if ("maple".equalsIgnoreCase("orchard") || "cedar".equalsIgnoreCase("orchard")) {
                    JSONObject errorObject = jsonObject.getJSONObject("error");
                    String loginErrorMsg = errorObject.getString("message");

                    if (!loginErrorMsg.isEmpty()) {
                        Toast.makeText(SigninActivityV2.this,
                                loginErrorMsg,
                                Toast.LENGTH_LONG).show();
                    } else {
                        SMUDEUtils.showErrorMessage();
                    }
                } else {
                    // Whenever the reply contains an "error" key, only the generic error message
                    // is shown here, whatever that key holds.
                    SMUDEUtils.showErrorMessage();
                }
            } else if(jsonObject.has("status") && (jsonObject.getString("status")).equalsIgnoreCase("BLOCKED")){
                // A BLOCKED reply with no "statusMessage" makes getString throw a JSONException,
                // which falls through to the generic error.
                String statusMsg = jsonObject.getString("statusMessage");
                Toast.makeText(SigninActivityV2.this,
                        statusMsg,
                        Toast.LENGTH_LONG).show();
            } else if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Failure")) {
                if(jsonObject.has("msg") && jsonObject.getString("msg")!=null){
                    String failureMsg = jsonObject.getString("msg");
                    Toast.makeText(SigninActivityV2.this,
                            failureMsg,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // Success: the whole reply is stored as the user data, and the password comes from
                // the field captured in attemptLogin.
                SharedPreferencesUtil.savePreferences(SigninActivityV2.this, AppConstants.USER_DATA, response.toString());
                SharedPreferencesUtil.savePreferences(SigninActivityV2.this, AppConstants.PASSWORD, password);
                try {
                    // A failure to start the sync adapter is only logged, so it never blocks the
                    // login.
                    SMUDEUtils.requestSyncAdapter();
                }catch (Exception e){
                    SMUDEUtils.printStack(e);
                }
                // Tokens parsed from the reply go into static ApiConstants fields, where later
                // requests in the process can read them.
                if (FeatureFlags.tokenAuthEnabled) {
                    ApiConstants.ACCESSTOKENVAL = SMUDEUtils.getAccessToken(response.toString());
                    ApiConstants.REFRESHTOKENVAL = SMUDEUtils.getRefreshToken(response.toString());
                    ApiConstants.ACCESSTOKENDURATION = SMUDEUtils.getAccessTokenDuration(response.toString());
                }

                // Tags crash reports with the person id and the trimmed login name, both read
                // after USER_DATA has been saved above.
                if ( FeatureFlags.crashlyticsEnabled ) {
                    String userId = SMUDEUtils.getTrimmedLoginName(
                            SMUDEApp.getInstance().getBaseContext());
                    String personId = SMUDEUtils.getPersonId(
                            SMUDEApp.getInstance().getBaseContext());
                    Crashlytics.setString("PERSONID", personId);
                    Crashlytics.setString("USERID", userId);
                    Crashlytics.setUserIdentifier(personId);
                    Crashlytics.setUserName(userId);
                }
                if(FeatureFlags.otpEnabled){
                    // A successful login resets the OTP counter when OTP is enabled.
                    SMUDEUtils.clearOtpCount();
                }

                // Course details load next whether or not content was downloaded before; finishing
                // here keeps Back from returning to sign-in.
                Intent i = new Intent(SigninActivityV2.this,
                        LoadingCourseDetailsV2.class);
                startActivity(i);
                finish();
            }
        } catch ( Exception e ) {
            SMUDEUtils.printStack( e );
            SMUDEUtils.showErrorMessage();
        }
    }

    /**
     * Needs a focused view for its window token; with nothing focused it does nothing.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * With the keyboard open, the form is centred and the background dimmed to alpha 0.15. With it
     * closed, the form drops back to the bottom and the background gets an alpha chosen by the
     * branches below.
     */
    public void adjustLayoutForKeyboard(boolean keyboardOpened) {
        if (keyboardOpened) {
            // The cast requires bottomSheetLayout's parent to be a FrameLayout; any other parent
            // type throws a ClassCastException.
            FrameLayout.LayoutParams coordinatorLayoutParams = (FrameLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            coordinatorLayoutParams.gravity = Gravity.CENTER;
            if ("aspen".equalsIgnoreCase("orchard")) {
                coordinatorLayoutParams.gravity = Gravity.BOTTOM;
            }
            bottomSheetLayout.setLayoutParams(coordinatorLayoutParams);
            if (!"elm".equalsIgnoreCase("orchard")) {
                backgroundImage.setAlpha((float) 0.15);
            }
        } else {
            FrameLayout.LayoutParams coordinatorLayoutParams = (FrameLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            coordinatorLayoutParams.gravity = Gravity.BOTTOM;
            bottomSheetLayout.setLayoutParams(coordinatorLayoutParams);
            if ("oak".equalsIgnoreCase("orchard")) {
                backgroundImage.setAlpha((float) 0.3);
            } else if ("pine".equalsIgnoreCase("orchard")) {
                backgroundImage.setAlpha((float) 0.1);
            } else if ("spruce".equalsIgnoreCase("orchard")) {
                backgroundImage.setAlpha((float) 0.1);
            } else if ("alder" .equalsIgnoreCase("orchard")) {
                backgroundImage.setAlpha((float) 0.1);
            } else if ("maple".equalsIgnoreCase("orchard") || "elm".equalsIgnoreCase("orchard") || "cedar".equalsIgnoreCase("orchard")) {
                backgroundImage.setAlpha((float) 1);
            } else {
                // Fallback alpha of 0.7 when none of the named variants above match.
                backgroundImage.setAlpha((float) 0.7);
            }
        }

    }

    /**
     * The library calls onVisibilityChanged with true when the soft keyboard opens and false when
     * it closes, and each change is passed to adjustLayoutForKeyboard.
     */
    public void listenForKeyboardVisibility() {
        KeyboardVisibilityEvent.setEventListener(this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        adjustLayoutForKeyboard(isOpen);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {

            case 101:{
                // Becomes true only if every result is GRANTED. Example: {GRANTED, DENIED,
                // GRANTED} sets false at index 1 and breaks. An empty array, as after an
                // interrupted request, leaves it false.
                boolean permissionFlag=false;
                for (int i = 0; i < grantResults.length; i++) {
                    if(grantResults[i]==PackageManager.PERMISSION_GRANTED){
                        permissionFlag = true;
                    } else{
                        permissionFlag = false;
                        break;
                    }
                }
                if(permissionFlag){
                    proceedToNextScreen();

                } else {
                    // Only the storage permission decides whether to explain and ask again with
                    // the same three permissions.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,MY_PERMISSIONS[0])) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                        builder.setTitle("Oops !");
                        builder.setMessage("You need to \"Allow\" the app to manage  storage in the upcoming dialog to continue");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Grant" ,  new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                ActivityCompat.requestPermissions(SigninActivityV2.this, MY_PERMISSIONS,
                                        101);
                            }
                        });
                        builder.show();
                    } else {
                        // By the time a result arrives, initViews has stored the asked-before
                        // flag, so this path normally goes on to offer the settings page.
                        Toast.makeText(getBaseContext(), "Unable to get Permission, Please Go to Settings and Allow Permissions ", Toast.LENGTH_LONG).show();
                        if (permissionPrefs.getBoolean(MY_PERMISSIONS[0],false)){
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                            builder.setTitle("Oops !");
                            builder.setMessage("You need to "+'"'+ "Allow" +'"'+ " the app to manage storage in the upcoming dialog to continue");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Grant" ,  new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Marks the trip to settings so the permission is re-checked
                                    // when the activity comes back.
                                    settingsOpened=true;
                                    Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts( "package", getPackageName(), null);
                                    intent.setData( uri );

                                    startActivityForResult( intent, 101 );
                                    Toast.makeText(getBaseContext(), "Go to Permissions to Grant  Phone and Storage", Toast.LENGTH_LONG).show();
                                }
                            });
                            builder.show();
                        }
                    }
                }
                // Only code 101 is handled; any other request code falls out of the switch
                // untouched.
                return;
            }
        }
    }

    /**
     * onResume also runs on the first start, when settingsOpened is still false and nothing
     * happens. After a trip to settings it keeps showing the Grant dialog until storage access is
     * granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (settingsOpened){
            int storagePermission = ActivityCompat.checkSelfPermission(this, MY_PERMISSIONS[0]);

            // Clearing the flag before proceeding stops a later resume from routing again.
            if(storagePermission==PackageManager.PERMISSION_GRANTED){
                settingsOpened=false;
                proceedToNextScreen();
            } else{
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle("Oops !");
                builder.setMessage("You need to "+'"'+ "Allow" +'"'+ " the app to manage  storage in the upcoming dialog to continue");
                builder.setCancelable(false);
                builder.setPositiveButton("Grant" ,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        settingsOpened=true;
                        Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts( "package", getPackageName(), null);
                        intent.setData( uri );

                        startActivityForResult( intent, 101 );
                        Toast.makeText(getBaseContext(), "Go to Permissions to Grant Phone and Storage", Toast.LENGTH_LONG).show();
                    }
                });
                builder.show();
            }
        }
    }


    /**
     * A signed-in user goes to the home screen if content was downloaded, or to the course loader
     * if not, and this screen is finished. The button listeners are attached in every case, which
     * is what makes the sign-in form work for users who are not signed in.
     */
    private void proceedToNextScreen() {
        if ( SMUDEUtils.checkLoginStatus( getApplicationContext() ) ) {
            if ( SharedPreferencesUtil.readPreferencesBoolean( this, AppConstants.PREF_IS_CONTENT_DOWNLOADED, false ) ) {
                Intent intent = new Intent( getApplicationContext(), HomeScreenActivity.class );
                // Push registration runs only on the route to the home screen, not when course
                // content still has to load.
                registerForPush();
                startActivity( intent );
            } else {
                startActivity( new Intent( SigninActivityV2.this, LoadingCourseDetailsV2.class ) );
            }
            finish( );
        }
        setOnClickListener( this, loginButton );
        loginButton.setEnabled( true );
        setOnClickListener( this, forgotPasswordButton,helpDeskButton );
        forgotPasswordButton.setEnabled( true );
    }
    /**
     * Set up as a field initializer when the activity is constructed, so it already exists when
     * initViews passes it to RootChecker.check.
     */
    private RootCheckCallback rootCheckCallback = new RootCheckCallback() {

        @Override
        public void onCheckStarted() {

        }

        @Override
        public void onResult(String result) {
            try
            {
                // Dismissal is guarded so an error here, for example if the window is already
                // gone, is only logged and the result is still applied.
                progressDialog.dismiss();
            }
            catch(Exception e)
            {
                SMUDEUtils.printStack(e);
            }
            // The match ignores case, so "false" or "FALSE" keeps the login button. Any other
            // text, such as "TRUE", hides it and shows the blocking alert.
            if (result.equalsIgnoreCase("FALSE")) {
                loginButton.setVisibility(View.VISIBLE);

            }
            else
            {
                loginButton.setVisibility(View.GONE);
                final AlertDialog alertDialog = new AlertDialog.Builder(SigninActivityV2.this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("This device is rooted. You can not use this app.");
                alertDialog.setCancelable(false);
                // OK sends the user to the home screen, and finishAffinity closes every activity
                // in this task so the app cannot be used further.
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory( Intent.CATEGORY_HOME );
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);
                        finishAffinity();
                    }
                });
                alertDialog.show();

            }
        }


    };


}

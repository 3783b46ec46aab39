/*
 * Drives the forgot-password screen: the user enters a username, and on some builds a date of
 * birth, then taps reset and one of two server calls runs. requestPasswordReset posts the
 * username, date and a birth-date flag, then showResetResult reads the nested JSON reply and
 * prints an email notice or a validation message. requestOtp asks for a one-time code instead, and
 * handleOtpResponse shows the server's message in a dialog whose OK button opens
 * ResendPasswordActivity with the code, the username and any password-policy lines. The progress
 * dialog is shown before either call and dismissed from the callbacks, and the policy list is
 * shared between the reply handler and the dialog button.
 */
package com.evdavia.main.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdavia.main.basic.SMUDEApp;
import com.evdavia.main.network.rest.ApiConstants;
import com.evdavia.main.network.rest.SMUDEApi;
import com.evdavia.main.utilities.SMUDEUtils;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.main.widgets.EXTextView;
import com.evdavia.mudubai.R;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import libs.edunxt.com.activityhandler.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeatureFlags;

/**
 * Screen controller that handles its own view clicks through onClick, keyed by view id. The base
 * class supplies the layout, view-lookup and view-setup hooks.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText usernameField;
    TextView dobField;
    EXTextView resetButton;
    EXTextView responseText;
    RelativeLayout dobLayout;
    /**
     * Built fresh on each tap of the date field, starting at today's date.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Formats the picked date for both the date field and the reset request. Locale.US keeps the
     * digits and separators fixed whatever the device locale is.
     */
    private SimpleDateFormat dateFormat;
    ImageView backButton;
    private ProgressDialog progressDialog;
    // password policy instructions received with the otp response
    List<String> policyMessages = new ArrayList<String>();
    Toolbar toolbar;

    private int retryCount = 0;
    @Override
    protected void extractArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.activity_reset;
    }

    /**
     * Looks up every view the other methods use and creates the shared progress dialog. initViews
     * and onClick read these fields, so this lookup has to run before them.
     */
    @Override
    protected void getViewReferences() {
        toolbar = findViewById(R.id.toolbar);
        progressDialog = new ProgressDialog(this);
        usernameField = findViewById(R.id.et_username);
        dobField = findViewById(R.id.et_dob);
        resetButton = findViewById(R.id.extv_reset_button);
        dobLayout = findViewById(R.id.rl_calender_layout);
        responseText = findViewById(R.id.extv_respone);
        // Example: a date picked as 5 March 2001 is formatted as "2001-03-05".
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        backButton = getImageView(R.id.back);
        // hdfclife asks for the employee number
        if ("mudubai".equalsIgnoreCase("hdfclife")) {
            usernameField = findViewById(R.id.et_username);
            usernameField.setHint("Employee Number");
        }
        // change the login label based on the application need
        if (SMUDEUtils.getLoginHintName() != null) {
            usernameField.setHint(SMUDEUtils.getLoginHintName());
        }
        retryCount = 0;
    }

    /**
     * Registers this activity as the click handler for the date field, the reset button and the
     * back arrow, and decides whether the date-of-birth row is shown. The reset request later
     * reads that visibility to set its birth-date flag.
     */
    @Override
    protected void initViews() {
        setSupportActionBar(toolbar);
        setOnClickListener(this, dobField);
        dobField.setEnabled(true);
        setOnClickListener(this, resetButton);
        resetButton.setEnabled(true);
        setOnClickListener(this, backButton);
        backButton.setEnabled(true);
        // hide the date of birth layout for institutes that reset by username only
        if ("mudubai".equalsIgnoreCase("hdfclife") || "mudubai".equalsIgnoreCase("hdfcergo") ||
                "mudubai".equalsIgnoreCase("idbi") ||
                "mudubai".equalsIgnoreCase("manipalcbi") ||
                "mudubai".equalsIgnoreCase("mgabfsi") ||
                "mudubai".equalsIgnoreCase("manipalsib") ||
                "mudubai".equalsIgnoreCase("mudubai")) {
            // The receiver literal equals itself, so this branch is taken and the date-of-birth
            // row is hidden.
            dobLayout.setVisibility(View.GONE);
        } else {
            dobLayout.setVisibility(View.VISIBLE);
            if ("mudubai".equalsIgnoreCase("smu")) {
                usernameField.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        // Per-institute override. The ENABLE_DOB feature decides visibility here, and if reading
        // the features throws, the visibility set above is kept.
        if ("mudubai".equalsIgnoreCase("genericApp")) {
            try {
                if (SMUDEUtils.getSelectedInstituteFeatures("ENABLE_DOB")) {
                    dobLayout.setVisibility(View.VISIBLE);
                } else {
                    dobLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                SMUDEUtils.printStack(e);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the clicked view's id: back, opening the date picker, or the reset flow. Each
     * failed check in the reset flow uses break to leave the whole switch, so no network call or
     * progress dialog follows it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.et_dob:
                // Seeds the picker with today's date only. An earlier choice is not reloaded into
                // it.
                final Calendar cal = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(ResetPasswordActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar newDate = Calendar.getInstance();
                                // DatePicker reports a zero-based month, and Calendar.set also
                                // takes a zero-based month, so the value passes through unchanged.
                                newDate.set(year, monthOfYear, dayOfMonth);
                                dobField.setText(dateFormat.format(newDate.getTime()));
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.extv_reset_button:
                // Clears any earlier result text and hides the keyboard. getCurrentFocus can
                // return null when no view has focus, and the empty catch makes sure that case
                // does not stop the reset.
                try {
                    responseText.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception exception) {

                }
                // capture the analytics event for the reset click
                if (FeatureFlags.analyticsEnabled)
                    SMUDEUtils.myEventForFooterAndBurgerMenuItems(ResetPasswordActivity.this, ApiConstants.EVENT_NAME_LOGIN,
                                                                  "ResetPasswordClickAction");
                // Checks the username first. An empty field skips the date check, the network
                // check and the server call, and falls through to the validation toasts below.
                if (usernameField != null && usernameField.length() != 0) {
                    // The receiver literal matches itself here, so the date-of-birth check in the
                    // else part is skipped and the flow goes straight to the network check.
                    if ("mudubai".equalsIgnoreCase("hdfclife") ||
                            "mudubai".equalsIgnoreCase("hdfcergo") ||
                            "mudubai".equalsIgnoreCase("manipalcbi") ||
                            "mudubai".equalsIgnoreCase("mgabfsi") ||
                            "mudubai".equalsIgnoreCase("manipalsib") ||
                            "mudubai".equalsIgnoreCase("idbi") ||
                            "mudubai".equalsIgnoreCase("mudubai")) {

                    } else {
                        // Institute-driven check: a missing date only blocks the reset when
                        // ENABLE_DOB is on. An exception while reading the features lets the reset
                        // go ahead.
                        if ("mudubai".equalsIgnoreCase("genericApp")) {
                            try {
                                if (SMUDEUtils.getSelectedInstituteFeatures("ENABLE_DOB")) {
                                    if (dobField == null || dobField.length() == 0) {
                                        Toast.makeText(this, AppConstants.DOB_VALIDATION_MESSAGE, Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                SMUDEUtils.printStack(e);
                            }
                        } else {
                            if (dobField == null || dobField.length() == 0) {
                                Toast.makeText(this, AppConstants.DOB_VALIDATION_MESSAGE, Toast.LENGTH_SHORT).show();
                                // This break leaves the switch, not only the inner if, so nothing
                                // after the toast runs for this tap.
                                break;
                            }
                        }
                    }

                    // Stops before the progress dialog is shown, so a lack of network leaves no
                    // spinner to dismiss.
                    if (!SMUDEUtils.isNetworkAvailable(getApplicationContext())) {
                        SMUDEUtils.showSnackbar(getRootView(), getString(R.string.no_network_dialog_title),
                                     getString(R.string.no_network_dialog_desc));
                        break;
                    }

                    // From here the spinner stays up until a callback or a restriction path
                    // dismisses it.
                    progressDialog.setMessage(getString(R.string.loading_text));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();

                    // Code-based path. If the restriction check itself throws, the catch still
                    // sends the code request, so a failing check does not block the user.
                    if ("mudubai".equalsIgnoreCase("hdfclife")) {
                        try {
                            // check whether the entered roll number belongs to the current user
                            if (FeatureFlags.checkCurrentUser)
                                SMUDEUtils.checkForCurrentUserOrNot(usernameField.getText().toString().trim());
                            if (!SMUDEUtils.checkForOtpClicIsRestrictedOrNot()) {
                                requestOtp();
                            } else {
                                try {
                                    SMUDEUtils.showToastMessageForOtpRestriction();
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    SMUDEUtils.printStack(e);
                                }
                            }
                        } catch (Exception e) {
                            SMUDEUtils.printStack(e);
                            requestOtp();
                        }
                    } else {
                        // Every other build takes the reset path, which sends the username and
                        // date to the server.
                        requestPasswordReset();
                    }
                } else {
                    // Empty-username toast. The message depends on the institute literal, and the
                    // last branch is the default.
                    if ("mudubai".equalsIgnoreCase("hdfclife")) {
                        Toast.makeText(this, AppConstants.USERNAME_VALIDATION_MESSAGE2, Toast.LENGTH_SHORT).show();
                    } else if ("mudubai".equalsIgnoreCase("hdfcergo")) {
                        Toast.makeText(this, "Please Enter "+SMUDEUtils.getLoginHintName(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, AppConstants.USERNAME_VALIDATION_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed username to the code endpoint and handles the reply asynchronously. A null
     * Call means nothing is sent, and the progress dialog stays as it is.
     */
    private void requestOtp() {
        Call<JsonElement> passwordCall = SMUDEApi.getInstance()
                                   .sendOtp(usernameField.getText().toString().trim());
        if (passwordCall != null) {
            passwordCall.enqueue(new Callback<JsonElement>() {

                @Override
                public void onResponse(Call<JsonElement> call,
                                       Response<JsonElement> response) {
                    // Only a non-null body is parsed. For a null body no branch here dismisses the
                    // progress dialog.
                    JsonElement resetResponse = response.body();
                    if (resetResponse != null) {
                        try {
                            handleOtpResponse(resetResponse);
                        } catch (JSONException e) {
                            // handleOtpResponse throws JSONException on malformed JSON or a
                            // missing key. Here it is treated as an unknown user: the spinner is
                            // dismissed and the helpdesk message is shown.
                            progressDialog.dismiss();
                            Toast.makeText(SMUDEApp.getAppContext(), "Roll Number doesn't Exist or Mobile number is not registered ! Please contact helpdesk", Toast.LENGTH_LONG).show();
                            SMUDEUtils.printStack(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // A transport failure only dismisses the spinner and shows no message. The
                    // guard avoids dismissing a dialog that is not showing.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        SMUDEUtils.printStack(e);
                    }
                }
            });
        }
    }

    /**
     * Builds the reset request from the username, the date and a birth-date flag, then sends it
     * asynchronously. The spinner is dismissed before the reply is read, so the spinner clears
     * whether the body parses or not.
     */
    private void requestPasswordReset() {

        String dob = "";
        boolean isBirthDate = false;

        // The self-matching literal makes this condition true, so an empty date is sent and the
        // picked date is not used.
        if ("mudubai".equalsIgnoreCase("hdfcergo") || "mudubai".equalsIgnoreCase("mudubai")) {
            dob = "";
        } else {
            dob = dobField.getText().toString();
        }
        // The flag follows the row's visibility as set by initViews. A hidden row sends false
        // unless the institute literal matches.
        if ("mudubai".equalsIgnoreCase("hdfcergo") || dobLayout.getVisibility() == View.VISIBLE) {
            isBirthDate = true;
        }

        // The username is sent untrimmed here, while the code request trims it.
        Call<JsonElement> passwordCall = SMUDEApi.getInstance()
                                                  .getResetPassword(usernameField.getText().toString(), dob, isBirthDate);
        if (passwordCall != null) { 
            passwordCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call,
                                       Response<JsonElement> response) {
                    // Logs the raw body and dismisses the spinner before parsing, so an error in
                    // showResetResult cannot leave the spinner up.
                    try {
                        if (response.body() != null) 
                        { Log.d("response>>>>", String.valueOf(response.body())); }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        SMUDEUtils.printStack(e);
                    }
                    // Any exception from showResetResult, including a JSONException from the
                    // status read outside its own try, ends in the generic toast.
                    JsonElement resetResponse = response.body();

                    if (resetResponse != null) {
                        try {
                            showResetResult(resetResponse);

                        } catch (Exception e) {
                            Toast.makeText(ResetPasswordActivity.this, "Oops Something went wrong.", Toast.LENGTH_SHORT).show();
                            SMUDEUtils.printStack(e);
                        }
                    }
                }

                // Failure only clears the spinner, and the result text stays empty.
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        SMUDEUtils.printStack(e);
                    }
                }


            });
        }
    }

    /**
     * Reads a reply whose "User" value is itself a JSON string holding "message" and "status". It
     * pulls an email address out of the message and writes the outcome to responseText. Only the
     * statuses "Fail" and "Pass" change the text; any other status leaves it empty.
     */
    private void showResetResult(JsonElement jsonElement) throws JSONException {
        String regex = "[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+";
        String userEmail = "";
        JSONObject responseObject = null;
        try {
            JSONObject jsonResponse = new JSONObject(jsonElement.toString());
            // An "error" key shows a snackbar but does not return. Parsing goes on and may also
            // show the generic toast when no "User" key exists.
            if (jsonResponse.has("error")) {
                if ("mudubai".equalsIgnoreCase("hdfclife")) {
                    SMUDEUtils.showSnackbar(getRootView(), "Error!!", "INVALID Employee Number, USER NOT FOUND..!");
                } else if ("mudubai".equalsIgnoreCase("hdfcergo")) {
                    SMUDEUtils.showSnackbar(getRootView(), "Error!!", "INVALID Login id, USER NOT FOUND..!");
                } else {
                    SMUDEUtils.showSnackbar(getRootView(), "Error!!", "INVALID USERNAME or PASSWORD!");

                }
            }


            // Accepts the key with or without a trailing space, "User" or "User ". A reply with
            // neither key ends with the generic toast.
            String message;
            if (jsonResponse.has("User")) {
                message = jsonResponse.getString("User");
            } else if (jsonResponse.has("User ")) {
                message = jsonResponse.getString("User ");
            } else {
                Toast.makeText(ResetPasswordActivity.this,
                               "Oops Something went wrong.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The "User" value is a string that must parse as JSON. If it does not, the catch
            // below shows the toast and returns.
            responseObject = new JSONObject(message);
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(responseObject.getString("message"));

            while (m.find()) {
                System.out.println(m.group()); //user email
                userEmail = m.group();
                userEmail = userEmail.toUpperCase();
            }
        } catch (Exception e) {
            Toast.makeText(ResetPasswordActivity.this, "Oops Something went wrong.", Toast.LENGTH_SHORT).show();
            SMUDEUtils.printStack(e);
            return;
        }

        // Status matching is exact and case-sensitive. The fail text names the date of birth only
        // when that row is visible.
        if (responseObject.getString("status").equals("Fail")) {
            Log.d("visible value", String.valueOf(View.VISIBLE));

            if (dobLayout.getVisibility() == View.VISIBLE) {
                responseText.setText("Please enter a valid Username & Date of Birth");
            } else {
                responseText.setText("Please enter a valid Username");
            }

        } else if (responseObject.getString("status").equals("Pass")) {

            // The two notices differ only in what the user is asked to quote when writing to the
            // help address: the login hint name in the first, roll number and date of birth in the
            // second.
            if ("mudubai".equalsIgnoreCase("hdfcergo")) {
                responseText.setText(Html.fromHtml("RESET PASSWORD REQUEST<br><p>We have sent an email to your email id <b>"+userEmail+"</b>. Please open the email and follow the instructions to reset your password.<p>If <b>"+userEmail+"</b> is not your email id, please write to "+ getResources().getString(R.string.mail_id)+" mentioning your "+SMUDEUtils.getLoginHintName()+" and ask for your email id to be updated."));

            } else {
                responseText.setText(Html.fromHtml("RESET PASSWORD REQUEST<br><p>We have sent an email to your email id <b>"+userEmail+"</b>. Please open the email and follow the instructions to reset your password.<p>If <b>"+userEmail+"</b> is not your email id, please write to "+ getResources().getString(R.string.mail_id)+" mentioning your Roll No and Date of Birth and ask for your email id to be updated."));

            }

        }
    }

    /**
     * Parses the code reply, first filling policyMessages when the institute literal matches, then
     * logging the click count. A reply with "Status" equal to "Success", in any case, opens the
     * code dialog; any other reply gets a toast. JSONException from reading keys goes up to
     * requestOtp's callback.
     */
    private void handleOtpResponse(JsonElement jsonElement) throws JSONException {
        JSONObject jsonResponse = new JSONObject(jsonElement.toString());
        if ("mudubai".equalsIgnoreCase("hdfclife")) {
            if (jsonResponse.has("PasswordPolicyInstrunctions")) {
                Object object = jsonResponse.get("PasswordPolicyInstrunctions");
                // The policy value may be an object or an array. Object values are added in
                // key-iterator order. Each array element must be an object, and its JSON text is
                // added whole.
                if (object instanceof JSONObject) {
                    JSONObject policyObject = jsonResponse.getJSONObject("PasswordPolicyInstrunctions");
                    if (policyMessages.size() != 0) {
                        policyMessages.clear();
                    }
                    Iterator<String> keys = policyObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        policyMessages.add(policyObject.getString(key));
                    }
                } else if (object instanceof JSONArray) {
                    // The list is cleared before filling, so repeated requests do not stack old
                    // policy lines.
                    JSONArray policyMessagesArray = jsonResponse.getJSONArray("PasswordPolicyInstrunctions");
                    if (policyMessages.size() != 0) {
                        policyMessages.clear();
                    }
                    if (policyMessagesArray.length() != 0) {
                        for (int i = 0; i <
                                policyMessagesArray.length(); i++) {
                            policyMessages.add(policyMessagesArray.getJSONObject(i).toString());
                        }
                    }
                }
            }
        }
        // log every otp click and its count
        try {
            // Counting runs whatever the status is. A failure here is logged and does not stop the
            // dialog or the toast.
            SMUDEUtils.saveOtpClickCount(jsonResponse);
        } catch (Exception e) {
            SMUDEUtils.printStack(e);
        }
        // Both outcomes dismiss the spinner here, because the dialog or the toast replaces it.
        if (jsonResponse.has("Status") && jsonResponse.getString("Status").equalsIgnoreCase("Success")) {
            progressDialog.dismiss();
            String otp = "";
            if (jsonResponse.has("OTP Number")) {
                // String.valueOf copes with the code arriving as either a number or a string. With
                // no "OTP Number" key an empty code is passed on.
                otp = String.valueOf(jsonResponse.get("OTP Number"));
            }
            final AlertDialog alertDialog = new AlertDialog.Builder(ResetPasswordActivity.this).create();
            // Not cancelable, so only OK closes the dialog, and OK also starts the next screen.
            alertDialog.setCancelable(false);
            final String otpCode = otp;
            String message = "";
            // Text appears only when both keys are present. OTP_message then comes first with
            // Message on a new line. If OTP_message is null, Message is used alone.
            if (jsonResponse.has("OTP_message") && jsonResponse.has("Message")) {
                if (!jsonResponse.isNull("OTP_message")) {
                    message = jsonResponse.getString("OTP_message");
                    message = message + "\n" + jsonResponse.getString("Message");
                } else if (!jsonResponse.isNull("Message")) {
                    message = jsonResponse.getString("Message");
                }
            }
            alertDialog.setMessage(message);
            // The two-argument setButton sets the dialog's positive button. The code and username
            // are read when the button is tapped, so the username is the field's text at that
            // moment.
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("alert clicked", "yes");
                    alertDialog.cancel();
                    Intent i = new Intent(ResetPasswordActivity.this, ResendPasswordActivity.class);
                    i.putExtra("OTP", otpCode);
                    i.putExtra("RollNo", usernameField.getText().toString());
                    // pass the password policy list to the next screen
                    if ("mudubai".equalsIgnoreCase("hdfclife")) {
                        // The cast holds because the field is created as an ArrayList and is only
                        // cleared and appended to.
                        i.putStringArrayListExtra("list", (ArrayList<String>) policyMessages);
                    }
                    startActivity(i);
                }
            });
            alertDialog.show();

        } else {
            // A server "Message" is shown and saved. Without one, an institute-specific helpdesk
            // text is used, and the last branch is the default.
            progressDialog.dismiss();
            if (jsonResponse.has("Message") && jsonResponse.getString("Message") != null) {
                String message = jsonResponse.getString("Message");
                Toast.makeText(ResetPasswordActivity.this, message, Toast.LENGTH_LONG).show();
                SMUDEUtils.saveErrorMessage(message);
            } else {
                if ("mudubai".equalsIgnoreCase("hdfclife")) {
                    Toast.makeText(ResetPasswordActivity.this, "Employee Number doesn't Exist or Mobile number is not registered ! Please contact helpdesk", Toast.LENGTH_LONG).show();
                } else if ("mudubai".equalsIgnoreCase("hdfcergo")) {
                    Toast.makeText(ResetPasswordActivity.this, "Login Id doesn't Exist or Mobile number is not registered ! Please contact helpdesk", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, "Roll Number doesn't Exist or Mobile number is not registered ! Please contact helpdesk", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}

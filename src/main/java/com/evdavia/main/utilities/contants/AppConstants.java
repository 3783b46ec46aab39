/*
 * Preference keys, limits and messages shared by the app. The keys cover the signed-in user and
 * program, the API address, the chosen state, city and location as code and name pairs plus the
 * zone, the selected institute, and the OTP counter with its user.
 */
package com.evdavia.main.utilities.contants;

public class AppConstants {

    // preference keys
    public static final String USER_DATA = "user_data";
    public static final String PASSWORD = "password";
    /**
     * Set to true by LoadingCourseDetailsV2 after it saves the program id.
     */
    public static final String PREF_IS_CONTENT_DOWNLOADED = "is_content_downloaded";
    public static final String PREF_CURRENT_PROGRAM_ID = "current_program_id";
    /**
     * Read by SMUDEApi.getInstance as the base URL, taking precedence over the api_base_url string
     * resource.
     */
    public static final String PREF_API_BASE_URL = "api_base_url";
    public static final String PREF_EC_PRE_STATE_CODE = "ec_pre_state_code";
    public static final String PREF_EC_PRE_STATE = "ec_pre_state";
    public static final String PREF_EC_PRE_CITY_CODE = "ec_pre_city_code";
    public static final String PREF_EC_PRE_CITY = "ec_pre_city";
    public static final String PREF_EC_PRE_LOCATION_CODE = "ec_pre_location_code";
    public static final String PREF_EC_PRE_LOCATION = "ec_pre_location";
    public static final String PREF_EC_PRE_ZONE = "ec_pre_zone";
    public static final String PREF_SELECTED_INSTITUTE = "selected_institute";
    public static final String PREF_INSTANCE_NAME = "instance_name";
    public static final String PREF_OTP_CLICK_COUNT = "otp_click_count";
    public static final String PREF_OTP_USER = "otp_user";
    public static final String PREF_ERROR_MESSAGE = "error_message";

    /**
     * Number of OTP requests at which checkForOtpClicIsRestrictedOrNot starts returning true,
     * since it compares with >=.
     */
    public static final int OTP_CLICK_LIMIT = 3;
    /**
     * Authority passed to ContentResolver.requestSync; it must match the authority declared by the
     * sync adapter.
     */
    public static final String SYNC_AUTHORITY = "com.evdavia.mudubai.provider";

    // validation and error messages
    public static final String USERNAME_VALIDATION_MESSAGE = "Please enter your Username";
    public static final String USERNAME_VALIDATION_MESSAGE2 = "Please enter your Employee Number";
    public static final String PASSWORD_VALIDATION_MESSAGE = "Please enter your Password";
    public static final String DOB_VALIDATION_MESSAGE = "Please select your Date of Birth";
    /**
     * Shown by SMUDEUtils.showErrorMessage when a load or call fails.
     */
    public static final String ERROR_MESSAGE = "Something went wrong. Please try again.";
    public static final String OTP_RESTRICTION_MESSAGE = "You have asked for too many OTPs. Please try again later.";
}

/*
 * Retrofit declaration of the backend endpoints, each giving the raw JSON as a Gson JsonElement,
 * plus a factory that builds a new implementation on every call. The factory reads the base URL
 * from preferences each time, so a changed setting applies from the next getInstance. All
 * instances share one OkHttpClient. Callbacks of enqueue are posted to the main looper, while
 * execute runs on the caller's thread.
 */
package com.evdavia.main.network.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdavia.main.basic.SMUDEApp;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;
import com.google.gson.JsonElement;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. Its address is the app's setting AppConstants.PREF_API_BASE_URL, by default
 * R.string.api_base_url. Answers are handed back on the main thread.
 */
public interface SMUDEApi {

    /**
     * Interface fields are implicitly public static final, so this one client, with its connection
     * pool, serves every instance built below.
     */
    OkHttpClient CLIENT = new OkHttpClient();

    static SMUDEApi getInstance() {
        Context context = SMUDEApp.getAppContext();
        // Retrofit rejects a base URL whose path does not end in '/', so the stored setting and
        // the resource must keep that form for relative paths like signin to resolve.
        String baseUrl = SharedPreferencesUtil.readPreferences(context, AppConstants.PREF_API_BASE_URL,
                context.getString(R.string.api_base_url));
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        // Runs each enqueue callback on the main thread, so callers such as
                        // LocationListLoader can show dialogs directly from onResponse.
                        mainHandler.post(runnable);
                    }
                })
                .build()
                .create(SMUDEApi.class);
    }

    /**
     * Form-encoded POST; the loginId and password become the body fields under those names.
     */
    @FormUrlEncoded
    @POST("signin")
    Call<JsonElement> userSignin(@Field("loginId") String loginId, @Field("password") String password);

    @FormUrlEncoded
    @POST("resetPassword")
    Call<JsonElement> getResetPassword(@Field("userName") String userName, @Field("dob") String dob,
                                       @Field("isBirthDate") boolean isBirthDate);

    @FormUrlEncoded
    @POST("sendOtp")
    Call<JsonElement> sendOtp(@Field("userName") String userName);

    @GET("states")
    Call<JsonElement> getStates();

    @GET("cities")
    Call<JsonElement> getCities(@Query("stateCode") String stateCode);

    @GET("locations")
    Call<JsonElement> getLocations(@Query("stateCode") String stateCode, @Query("cityCode") String cityCode);

    /**
     * The location code is sent under the query name lcId.
     */
    @GET("zone")
    Call<JsonElement> getZone(@Query("stateCode") String stateCode, @Query("cityCode") String cityCode,
                              @Query("lcId") String locationCode);

    @FormUrlEncoded
    @POST("pushToken")
    Call<JsonElement> registerPushToken(@Field("personId") String personId, @Field("token") String token);
}

/*
 * IntentService that, each time it is started, reads the Firebase instance token and posts it with
 * the stored personId to pushToken, on the service's worker thread.
 */
package com.evdavia.main.notifications.fcm;

import android.app.IntentService;
import android.content.Intent;

import com.evdavia.main.network.rest.SMUDEApi;
import com.evdavia.main.utilities.SMUDEUtils;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Registers this device's push token with the backend for the signed-in user.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            // execute blocks, which onHandleIntent allows since it runs off the main thread; the
            // response is not inspected.
            SMUDEApi.getInstance().registerPushToken(SMUDEUtils.getPersonId(this), token).execute();
        } catch (Exception e) {
            // Any failure, such as no stored user (JSONException) or a network error, is only
            // logged.
            SMUDEUtils.printStack(e);
        }
    }
}

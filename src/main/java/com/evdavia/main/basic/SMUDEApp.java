/*
 * Application subclass that keeps itself in a static field during onCreate, so code without a
 * Context can reach the app context; both getters rely on onCreate having run.
 */
package com.evdavia.main.basic;

import android.app.Application;
import android.content.Context;

public class SMUDEApp extends Application {

    private static SMUDEApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SMUDEApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}

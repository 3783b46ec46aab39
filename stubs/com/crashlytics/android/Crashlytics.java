package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Crashlytics crash reporter, which no registry serves: it keeps the values it is
 * given and sends nothing.
 */
public class Crashlytics {

    private static final Map<String, String> values = new HashMap<String, String>();

    public static void setString(String key, String value) {
        values.put(key, value);
    }

    public static void setUserIdentifier(String identifier) {
        values.put("userIdentifier", identifier);
    }

    public static void setUserName(String name) {
        values.put("userName", name);
    }
}

package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the Firebase Cloud Messaging client, whose server can't be had: it hands out a push
 * token made on the device once and kept.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public String getToken() {
        return token;
    }
}

package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the one code the app reads.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
}

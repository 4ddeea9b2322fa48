// Stand-in for the Google Play services client that the sign-in helper hands to the game server.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}

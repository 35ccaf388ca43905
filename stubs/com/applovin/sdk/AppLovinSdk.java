/* Stand-in for the AppLovin ad SDK, kept beside the interstitial stand-in, which the served SDK
 * can't replace: it only logs the call. */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

    /**
     * Nothing is started here, unlike AppLovin's initializeSdk, which begins the SDK's
     * initialization; the context is read only for its package name.
     */
    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initializeSdk " + context.getPackageName());
    }
}

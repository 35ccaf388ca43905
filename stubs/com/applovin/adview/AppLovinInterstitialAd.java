/* Stand-in for the AppLovin interstitial ad, which no registry serves: it only logs the call. */
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {

    public static void show(Activity activity) {
        Log.i("AppLovinInterstitialAd", "show on " + activity.getLocalClassName());
    }
}

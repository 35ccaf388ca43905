/* Stand-in for the AppLovin interstitial ad: the SDK versions Maven Central serves (11.3.1 to
 * 13.1.0) have no static show(Activity), so this one only logs the call. */
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {

    public static void show(Activity activity) {
        Log.i("AppLovinInterstitialAd", "show on " + activity.getLocalClassName());
    }
}

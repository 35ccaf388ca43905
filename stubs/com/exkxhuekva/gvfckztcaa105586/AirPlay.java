/* Stand-in for the ad wall SDK, which no registry serves: it only logs what is asked. */
package com.exkxhuekva.gvfckztcaa105586;

import android.app.Activity;
import android.util.Log;

public class AirPlay {

    public AirPlay(Activity activity, Object listener, boolean flag) {
        Log.i("AirPlay", "AirPlay for " + activity.getLocalClassName());
    }

    public void startSmartWallAd() {
        Log.i("AirPlay", "startSmartWallAd");
    }
}

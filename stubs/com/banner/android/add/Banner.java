/* Stand-in for the banner ad SDK, which no registry serves: it logs the call and puts a plain
 * "Ad" placeholder into the given layout. */
package com.banner.android.add;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Banner {

    public Banner(Activity activity, RelativeLayout layout, RelativeLayout.LayoutParams params) {
        Log.i("Banner", "banner on " + activity.getLocalClassName());
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setPadding(0, 24, 0, 24);
        layout.addView(placeholder, params);
    }
}

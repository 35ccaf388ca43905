/*
 * Activity that, when created, shows the activity_blue3 layout and then calls a private helper
 * whose returned value it discards.
 */
package com.seldevia.key.keyboard.free;

import android.app.Activity;
import android.os.Bundle;

public class MatrixPink extends Activity {
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue3);
        key();
        
    }
    
    private String key() {
	return null;
	}
}

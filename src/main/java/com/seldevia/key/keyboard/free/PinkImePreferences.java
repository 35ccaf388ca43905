/*
 * Settings screen for the input method that loads its preferences from R.xml.i_ime_preferences and
 * shows them as one flat page instead of a header list.
 */
package com.seldevia.key.keyboard.free;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PinkImePreferences extends PreferenceActivity {

    @Override
    public Intent getIntent() {
        // PreferenceActivity reads its launch intent to pick its layout, so returning a copy with
        // EXTRA_NO_HEADERS set to true makes it skip the headers page without changing the intent
        // the activity was started with.
        Intent modIntent = new Intent(super.getIntent());
        modIntent.putExtra(EXTRA_NO_HEADERS, true);
        return modIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.i_ime_preferences);
        setTitle(R.string.settings_name);
    }
}

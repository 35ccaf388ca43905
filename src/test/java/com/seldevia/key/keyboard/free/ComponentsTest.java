/*
 * Smoke tests for three components run under Robolectric: the preference activity, the MatrixPink
 * activity and the Pink service. Each test builds its component through a Robolectric controller
 * from an explicit intent. It then checks only what the component shows afterwards, so the tests
 * share nothing but the application context.
 */
package com.seldevia.key.keyboard.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Application context from Robolectric, used both to build the explicit intents and to read
     * the string resources the titles are compared with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesOpenStraightIntoTheImeList() {
        Intent start = new Intent(context, PinkImePreferences.class);
        PinkImePreferences activity =
                Robolectric.buildActivity(PinkImePreferences.class, start).setup().get();
        // The activity's own intent carries EXTRA_NO_HEADERS as true while the caller's intent has
        // no such extra, so the activity must add it to its own intent during setup rather than
        // expect callers to pass it; the extra makes PreferenceActivity skip its header list.
        assertTrue(activity.getIntent().getBooleanExtra(PreferenceActivity.EXTRA_NO_HEADERS, false));
        assertFalse(start.hasExtra(PreferenceActivity.EXTRA_NO_HEADERS));
        assertEquals(context.getString(R.string.settings_name), activity.getTitle().toString());
        // The first preference must be the general category, which shows the screen was populated
        // during setup and not left empty.
        assertEquals(context.getString(R.string.general_category),
                activity.getPreferenceScreen().getPreference(0).getTitle().toString());
    }

    @Test
    public void matrixPinkShowsItsLayout() {
        MatrixPink activity = Robolectric.buildActivity(MatrixPink.class,
                new Intent(context, MatrixPink.class)).setup().get();
        // Only the type of the content view is checked, and its root must be a FrameLayout.
        assertTrue(shadowOf(activity).getContentView() instanceof FrameLayout);
    }

    @Test
    public void pinkServiceIsDeclaredStartsAndBindsToNull() {
        Intent intent = new Intent(context, Pink.class);
        // resolveService is non-null only if the packaged manifest declares Pink, so this also
        // guards the manifest entry.
        assertNotNull(context.getPackageManager().resolveService(intent, 0));
        ServiceController<Pink> controller = Robolectric.buildService(Pink.class, intent);
        // Runs create, then startCommand with flags 0 and start id 1, then bind; if any of these
        // throws, the test fails before the onBind check.
        Pink service = controller.create().startCommand(0, 1).bind().get();
        assertNull(service.onBind(intent));
    }
}

/*
 * Drives SettingActivity through its launcher intent and checks the four setup buttons, the
 * input-method state that enables or disables them, and the back-press flow with its rate dialog.
 * A custom InputMethodManager shadow counts picker requests, and launch() zeroes that counter, so
 * every test must start through launch(). Dialogs are answered through clickDialog, which idles
 * the main looper so work posted by a click has run before the assertions. Side effects are
 * observed through the "FirstT" preferences file and Robolectric's queue of started activities.
 */
package com.seldevia.key.keyboard.free;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingActivityTest.PickerShadow.class)
public class SettingActivityTest {

    /** Records showInputMethodPicker(), which Robolectric's own shadow does not. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates shadow instances itself, so tests read the count
         * through the class; launch() resets it so a count from an earlier test never leaks in.
         */
        static int pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            // Counts the call and shows nothing, so a test can tell how many times the picker was
            // requested.
            pickerShown++;
        }
    }

    private static final String PACKAGE = "com.seldevia.key.keyboard.free";

    private SettingActivity launch() {
        PickerShadow.pickerShown = 0;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(PACKAGE);
        // Fails early if the manifest's launcher entry points elsewhere, since every test below
        // assumes the launcher opens SettingActivity.
        assertEquals(SettingActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the buttons are laid out
        // and their listeners attached before a test clicks them.
        return Robolectric.buildActivity(SettingActivity.class, launcher).setup().get();
    }

    private Button button(SettingActivity activity, int id) {
        return activity.findViewById(id);
    }

    private void clickDialog(int which) {
        // Always answers the most recent alert dialog, so it must follow the click that opened
        // that dialog; which is one of AlertDialog's BUTTON_ constants.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensSetupScreenWithFourEnabledButtons() {
        SettingActivity activity = launch();
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            assertTrue(button(activity, id).isEnabled());
        }
    }

    @Test
    public void enableKeyboardDialogOpensInputMethodSettings() {
        SettingActivity activity = launch();
        button(activity, R.id.button1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is matched as literal text, so changing the dialog's title string breaks this
        // test.
        assertEquals("ios7 Keyboard", shadowOf(dialog).getTitle().toString());
        clickDialog(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void chooseAndSwitchKeyboardShowThePicker() {
        SettingActivity activity = launch();
        button(activity, R.id.button2).performClick();
        assertEquals(1, PickerShadow.pickerShown);
        // Button 4 does not open the picker itself: the count stays at 1 until its dialog's
        // neutral button is pressed, which raises it to 2.
        button(activity, R.id.button4).performClick();
        assertEquals(1, PickerShadow.pickerShown);
        clickDialog(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, PickerShadow.pickerShown);
    }

    @Test
    public void preferencesForceTheKeyboardOpenOnlyTheFirstTime() {
        SettingActivity activity = launch();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // Clicked twice, and both clicks start the preferences screen, yet the stored
        // showKeyboardFirstTime value ends at 1, not 2.
        button(activity, R.id.button3).performClick();
        button(activity, R.id.button3).performClick();
        // One started activity is queued per click, and getNextStartedActivity removes each one as
        // it reads it, so two reads cover both clicks.
        for (int i = 0; i < 2; i++) {
            assertEquals(PinkImePreferences.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(1, activity.getSharedPreferences("FirstT", MODE_PRIVATE).getInt("showKeyboardFirstTime", 0));
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void buttonsFollowTheEnabledAndDefaultInputMethods() {
        SettingActivity activity = launch();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // Makes this package's Pink the only enabled input method while another IME stays the
        // default.
        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(
                new InputMethodInfo(PACKAGE, PACKAGE + ".Pink", "Pink", null)));
        Settings.Secure.putString(activity.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.other.ime/.Ime");
        // The activity rechecks IME state when it regains focus: Pink enabled but not default
        // leaves button 1 off and button 2 on.
        activity.onWindowFocusChanged(true);
        assertFalse(button(activity, R.id.button1).isEnabled());
        assertTrue(button(activity, R.id.button2).isEnabled());

        Settings.Secure.putString(activity.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, PACKAGE + "/.Pink");
        // With Pink also the default, a fresh launch already shows button 2 disabled, so the check
        // also runs while the activity starts, not only on focus.
        SettingActivity resumed = launch();
        assertFalse(button(resumed, R.id.button2).isEnabled());
    }

    @Test
    public void backPressStartsAdWallAndShowsRateDialogUntilRated() {
        SettingActivity activity = launch();
        // The first back press does not finish: it starts the ad wall, seen only through the
        // "startSmartWallAd" log line the AirPlay class writes, and shows the rate dialog.
        activity.onBackPressed();
        assertTrue(ShadowLog.getLogsForTag("AirPlay").stream()
                .anyMatch(log -> log.msg.equals("startSmartWallAd")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // The positive answer stores rateapp as true and opens this package's market page, yet the
        // activity stays open.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.getSharedPreferences("FirstT", MODE_PRIVATE).getBoolean("rateapp", false));
        assertEquals("market://details?id=" + PACKAGE,
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        // Clears the recorded dialogs so the null check below proves that the second back press
        // showed none.
        ShadowDialog.reset();
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        // Once rateapp is set, a back press finishes directly.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogLaterFinishes() {
        SettingActivity activity = launch();
        activity.onBackPressed();
        // The negative answer finishes without starting any other activity.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateDialogNeedsWorkCountsAndOffersFeedbackMail() {
        SettingActivity activity = launch();
        activity.onBackPressed();
        // The neutral answer raises the rateme counter from 0 to 1, offers a mail chooser and
        // finishes the activity.
        clickDialog(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, activity.getSharedPreferences("FirstT", MODE_PRIVATE).getInt("rateme", 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits inside the chooser's EXTRA_INTENT, and its first EXTRA_EMAIL entry
        // is the recipient.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@keyboardapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Setup screen for the keyboard. It places an ad banner at the top and shows an interstitial when
 * created. It then enables or disables its two setup buttons depending on whether this package is
 * among the enabled input methods and whether it is the default one. That check runs again on
 * every resume and focus change, so the buttons follow changes made in system settings. The
 * "FirstT" preferences store the rate flag, the "Needs Work" counter and the first-time flag for
 * the settings screen.
 */
package com.seldevia.key.keyboard.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.banner.android.add.Banner;
import com.exkxhuekva.gvfckztcaa105586.AirPlay;

import java.util.List;

public class SettingActivity extends Activity {

	/**
	 * Assigned in onCreate; onBackPressed, rateapp and openPreference read it, so they depend on
	 * onCreate having run first.
	 */
	SharedPreferences prefs = null;
	private Banner banner;
	/**
	 * Assigned in onCreate and again in openPreference; checkEnabled and showIMpicker call it.
	 */
	InputMethodManager imm = null;

	/**
	 * The ad wall is started first; then the rate dialog is shown until its Rate button has been
	 * pressed, and after that the activity finishes at once.
	 */
	@Override
	public void onBackPressed() {
		new AirPlay(SettingActivity.this, null, true)
				.startSmartWallAd();
		// The flag is written only by the dialog's "Rate 5 Stars" button.
		if (prefs.getBoolean("rateapp", false)) {
			finish();
		} else {
			rateapp();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		checkEnabled();

	}

	/**
	 * The dialog cannot be dismissed by tapping outside it, so each of its three buttons decides
	 * what happens next. "Later" and "Needs Work" finish the activity. "Rate 5 Stars" leaves it
	 * open.
	 */
	private void rateapp() {
		try {
			AlertDialog.Builder alert_box;
			// The Holo panel theme is only used on API 11 and above, where this two-argument
			// Builder constructor exists. Older versions get the default style.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				alert_box = new AlertDialog.Builder(this,
						android.R.style.Theme_Holo_Panel);

			} else {
				alert_box = new AlertDialog.Builder(this);
			}

			alert_box.setIcon(R.drawable.icon);
			alert_box.setTitle(R.string.ime_name);
			alert_box
					.setMessage(
							"Hey, if you like the app, please rate us 5 stars"
									+ " on the play store. Thanks a lot.\n"
									+ " If you have any problem please help us in solving it"
									+ " by emailing it to us.\n"
									+ "Please do not post negative comments"
									+ " on play store")
					.setCancelable(false)
					.setNegativeButton("Later",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									finish();
								}
							})
					.setNeutralButton("Needs Work",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// Counts "Needs Work" presses. For example, a stored 2 becomes
									// 3. A missing key counts as 0, so the first press stores 1.
									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("rateme",
											prefs.getInt("rateme", 0) + 1);
									editor.commit();

									final Intent emailIntent = new Intent(
											android.content.Intent.ACTION_SEND);
									// This MIME type limits the chooser to apps that handle email.
									emailIntent.setType("message/rfc822");
									emailIntent.putExtra(
											android.content.Intent.EXTRA_EMAIL,
											new String[] { "feedback@keyboardapp.example" });
									emailIntent
											.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													"Feedback for Pink Keyboard");
									emailIntent
											.putExtra(
													android.content.Intent.EXTRA_TEXT,
													"");
									startActivity(Intent.createChooser(
											emailIntent, "Choose"));
									dialog.cancel();
									finish();
								}
							})
					.setPositiveButton("Rate 5 Stars",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									SharedPreferences.Editor editor = prefs.edit();
									// Once this flag is saved, later back presses call finish()
									// and skip the dialog.
									editor.putBoolean("rateapp", true);
									editor.commit();
									Intent i = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ getPackageName()));
									startActivity(i);
									dialog.cancel();

								}
							});
			AlertDialog alert = alert_box.create();
			alert.show();

		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		final RelativeLayout main = findViewById(R.id.RelativeLayout1);

		// The banner spans the full width and is pinned to the top of the root layout.
		RelativeLayout.LayoutParams layoutParamsControl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsControl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParamsControl.addRule(RelativeLayout.CENTER_HORIZONTAL);

		banner = new Banner(this, main, layoutParamsControl);

		
		imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		prefs = this.getSharedPreferences("FirstT", MODE_PRIVATE);
		// The SDK is initialized before the interstitial is requested.
		AppLovinSdk.initializeSdk(this);
		AppLovinInterstitialAd.show(this);

	}

	private void checkEnabled() {
		List<InputMethodInfo> enabledInputMethods = imm
				.getEnabledInputMethodList();
		// An empty list means neither button is disabled. The default-method lookup does not
		// depend on i, so it gives the same result on every pass.
		for (int i = 0; i < enabledInputMethods.size(); i++) {
			String currentimi = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);
			// Disables button2 when the current default input method's ID starts with this package
			// name.
			if (currentimi.startsWith(getPackageName())) {
				disableOption2();
			}
			// Disables button1 when any enabled input method belongs to this package.
			if (enabledInputMethods.get(i).getPackageName()
					.equals(getPackageName())) {
				disableOption1();
			}
		}

	}

	private void disableOption2() {
		final Button imePick = findViewById(R.id.button2);
		imePick.setEnabled(false);
		imePick.setFocusable(false);
	}

	private void disableOption1() {
		final Button keyboardEnable = findViewById(R.id.button1);

		keyboardEnable.setEnabled(false);
		keyboardEnable.setFocusable(false);

	}

	/**
	 * Flag 1 makes the dialog's Ok button open the system input method settings.
	 */
	public void openKeyboardEnabler(View v) {
		String message = "On Next Screen \n\n"
				+ ">> Check ios7 Keyboard Option \n\n"
				+ ">> Ignore the warning as we are not going to store any credentials\n\n"
				+ ">> Press Back to complete the process";
		createAlertAndMove(message, 1);

	}

	public void openDefaultKeyboardSelector(View v) {

		showIMpicker();

	}

	private void showIMpicker() {
		imm.showInputMethodPicker();
	}

	/**
	 * Rechecks the buttons when focus comes back, for example after the input method picker
	 * closes, which may not trigger onResume.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		checkEnabled();

	}

	public void openPreference(View v) {
		startActivity(new Intent(this, PinkImePreferences.class));
		// Runs only on the first call. It stores 1, so later calls skip this block.
		if (prefs.getInt("showKeyboardFirstTime", 0) == 0) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("showKeyboardFirstTime", 1);
			edit.commit();
			imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			// SHOW_FORCED opens the soft keyboard right away.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}

	}

	public void disableKeyboard(View v) {
		String message = "On Next Screen \n\n"
				+ ">> Select a keyboard from the options given below";
		// Flag 0 makes the Ok button open the input method picker instead of the settings page.
		createAlertAndMove(message, 0);
	}

	private void createAlertAndMove(String message, final int flag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("ios7 Keyboard");
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.icon);
		builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Any flag other than 1 falls through to the picker.
				if (flag == 1) {
					startActivity(new Intent(
							android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));
				} else {
					showIMpicker();
				}
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}

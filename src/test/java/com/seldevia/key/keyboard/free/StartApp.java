/*
 * Finds the launcher activity through the manifest rather than by class name, then drives it until
 * it is visible. It walks the decor view to print every TextView, Buttons included, with its text
 * and enabled state. It then renders the same view into an ARGB bitmap and writes it out as a PNG.
 * NATIVE graphics mode is what lets the drawing produce real pixels; in Robolectric's legacy mode,
 * canvas drawing is only recorded.
 */
package com.seldevia.key.keyboard.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Does the host's part of starting the app under Robolectric: starts the launcher activity of the
 * packaged manifest, prints what its screen shows and saves a picture of it to target/screen.png.
 * Run by the README's start command, not by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // Throws a NullPointerException if the package has no launcher activity, and a
        // ClassCastException from asSubclass if the launcher class is not an Activity, so the run
        // fails early.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + type.getSimpleName() + " (" + activity.getTitle() + ")");
        print(root);
        // createBitmap throws on a width or height of zero, so this relies on the decor view
        // having been laid out by the visible activity.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream cannot be opened; try-with-resources closes the file even if
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality value 100 is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * Walks depth-first in child order; only TextViews print, each on a line indented by two
     * spaces, and any other view that is not a ViewGroup prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " \""
                    + ((TextView) view).getText() + "\"" + (view.isEnabled() ? " enabled" : " disabled"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Walks the app's start in Robolectric with native graphics. It opens the splash screen, captures
 * the consent dialog over it, confirms, and grants any permission the splash asks for. It then
 * starts the home screen from the intent the splash sent and captures each of its four tabs. Each
 * capture is saved as a PNG and its visible texts are printed, so a run gives pictures and text to
 * check by eye.
 */
package com.caltezo.rementingshudaquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.caltezo.rementingshudaquan.activity.SplashActivity;
import com.caltezo.rementingshudaquan.widget.CenterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;

/** The start example (README): launcher, consent, home and its four tabs; screenshots in target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws IOException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's posted work so that its consent dialog is shown before it is taken.
        shadowOf(Looper.getMainLooper()).idle();
        CenterDialog consent = (CenterDialog) ShadowDialog.getLatestDialog();
        shoot("1-consent", splash.getWindow().getDecorView(), consent.getWindow().getDecorView());
        consent.tv_confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(splash.getApplication()).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, which is PERMISSION_GRANTED, so every asked permission
            // reads as granted.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        Activity main = Robolectric.buildActivity(NewsMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        String[] tabs = {"2-recommend", "3-classify", "4-history", "5-setting"};
        // tabs and ids pair by index, giving the file name for each bottom button.
        int[] ids = {R.id.navigtion_spacial_bll, R.id.navigtion_classify_bll, R.id.navigtion_collection, R.id.navigtion_setting};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shoot(tabs[i], main.getWindow().getDecorView());
        }
    }

    /** Draws the windows (a dialog centred over the dimmed screen), saves the PNG, prints the texts shown. */
    private static void shoot(String name, View... windows) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(windows[0].getWidth(), windows[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StringBuilder texts = new StringBuilder(name);
        for (View window : windows) {
            // Every window after the first is drawn on top of a dimmed copy of what is already
            // there.
            if (window != windows[0]) canvas.drawColor(0x99000000);
            // The first window fills the bitmap, so its offset is 0; a 900×600 dialog over a
            // 1080×1920 screen is moved to (90, 660).
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            collect(window, texts);
        }
        new File("target/screens").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) texts.append(" [").append(((TextView) view).getText()).append(']');
        // The instanceof test in the condition makes a plain view loop zero times; groups are
        // walked depth first in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

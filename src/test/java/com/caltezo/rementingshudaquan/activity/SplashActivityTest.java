package com.caltezo.rementingshudaquan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.caltezo.rementingshudaquan.NewsMainActivity;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.fragment.IndexTuiJianFragment;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;
import com.caltezo.rementingshudaquan.widget.CenterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void firstStartAsksConsentThenPermissionsThenShowsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CenterDialog consent = (CenterDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.tv_confirm.performClick();
        assertFalse(consent.isShowing());
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("isAgree"));
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(splash.isFinishing());

        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class, home).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container_fl);
        assertTrue(shown instanceof IndexTuiJianFragment && shown.isVisible());
    }

    @Test
    public void laterStartGoesStraightHome() {
        SharedPreferencesUtil.getInstance().putBoolean("isAgree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(NewsMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

/*
 * Tests the first-start flow of SplashActivity: a consent dialog, then a storage permission
 * request, then NewsMainActivity with the recommend tab showing. The "isAgree" preference written
 * on consent decides whether the dialog appears at all. consentGiven registers the storage
 * permission group and its permissions in the shadow package manager before building the splash,
 * then confirms consent. refuse answers the pending request by delivering a denied result to the
 * activity it started, with the rationale flags set to mimic a plain or a permanent refusal, and
 * returns the dialog PermissionX shows next.
 */
package com.caltezo.rementingshudaquan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void firstStartAsksConsentThenPermissionsThenShowsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted main-thread work so the consent dialog is on screen before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CenterDialog consent = (CenterDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.tv_confirm.performClick();
        assertFalse(consent.isShowing());
        // Confirming stores the flag that lets a later start skip the dialog.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("isAgree"));
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The splash stays open while the permission request is pending.
        assertFalse(splash.isFinishing());

        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class, home).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container_fl);
        // The home activity is built from the started intent, and its first tab must be the
        // visible fragment in the container.
        assertTrue(shown instanceof IndexTuiJianFragment && shown.isVisible());
    }

    @Test
    public void laterStartGoesStraightHome() {
        // Sets the flag as if consent had been given on an earlier run.
        SharedPreferencesUtil.getInstance().putBoolean("isAgree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(NewsMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Confirms consent on a first start, with the storage permissions declared as a device's framework does. */
    private static SplashActivity consentGiven() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.STORAGE";
        group.labelRes = android.R.string.untitled;
        pm.addPermissionGroupInfo(group);
        for (String name : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            PermissionInfo permission = new PermissionInfo();
            permission.name = name;
            // Each permission is linked to the group by its name.
            permission.group = group.name;
            pm.addPermissionInfo(permission);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((CenterDialog) ShadowDialog.getLatestDialog()).tv_confirm.performClick();
        return splash;
    }

    /** Refuses the pending request as the system's permission screen does; forGood: "don't ask again" was ticked. Returns PermissionX's dialog then showing. */
    private static Dialog refuse(SplashActivity splash, boolean forGood) {
        String[] names = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        for (String name : names) {
            // After a denial, a false shouldShowRequestPermissionRationale is how Android tells a
            // "don't ask again" refusal from one that may be asked again.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(name, !forGood);
        }
        int[] denied = new int[names.length];
        // -1 is PackageManager.PERMISSION_DENIED.
        Arrays.fill(denied, -1);
        // The request ran as a started activity, so the denial comes back as that activity's
        // result, with the names and results extras the system's permission screen returns.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        // Lets PermissionX handle the result and show its dialog before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(com.permissionx.guolindev.R.id.messageText)).getText().toString();
    }

    @Test
    public void refusingThePermissionsExplainsWhyAndCancellingGoesHome() {
        SplashActivity splash = consentGiven();
        Dialog reason = refuse(splash, false);
        assertEquals("即将申请的权限是程序必须依赖的权限", message(reason));
        // Nothing is started while the reason dialog waits for an answer.
        assertNull(shadowOf(splash).getNextStartedActivity());

        reason.findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        assertEquals(NewsMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theReasonDialogAsksAgainAndARefusalForGoodPointsToTheSettings() {
        SplashActivity splash = consentGiven();
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        refuse(splash, false).findViewById(com.permissionx.guolindev.R.id.positiveBtn).performClick();
        // The positive button asks again, which records a new request.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());

        // With the rationale flags off, the second refusal counts as permanent.
        Dialog settings = refuse(splash, true);
        assertEquals("您需要去应用程序设置当中手动开启权限", message(settings));
        settings.findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        assertEquals(NewsMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

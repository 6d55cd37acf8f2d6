/*
 * Robolectric tests that drive the settings tab of `NewsMainActivity` through real clicks and then
 * read back views, dialogs, toasts, started intents and the app's token table. Each test builds
 * the activity and switches to the settings tab with `openSettings`. `click` then idles the main
 * looper so that work posted by a click has run before the assertions. The tests cover the cache
 * size label and clearing, login storing a token, token expiry, purchase gating on sign-in, and
 * the four declaim rows.
 */
package com.caltezo.rementingshudaquan.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caltezo.rementingshudaquan.NewsMainActivity;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.XApplication;
import com.caltezo.rementingshudaquan.activity.DeclaimActivity;
import com.caltezo.rementingshudaquan.activity.PurchaseActivity;
import com.caltezo.rementingshudaquan.bean.UserTokenEntity;
import com.caltezo.rementingshudaquan.dbdao.UserTokenEntityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private ActivityController<NewsMainActivity> controller;
    private NewsMainActivity main;

    /** The home screen as the app starts it, on its settings tab. */
    private void openSettings() {
        // `setup()` takes the activity through create, start and resume so it is visible; the
        // controller is kept so a test can pause and resume it later.
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        main = controller.get();
        click(R.id.navigtion_setting);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling runs everything already posted to the main looper, so the click's UI effects are
        // in place when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private UserTokenEntityDao tokens() {
        // The test reads the same DAO session the app uses, so rows inserted here are the rows the
        // settings screen sees.
        return XApplication.getDaoSession(RuntimeEnvironment.getApplication()).getUserTokenEntityDao();
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cover.png");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // The file is sized to 1536 × 1024 bytes without writing data; 1572864 / (1024 × 1024)
            // = 1.5, which the label shows as "1.5MB".
            f.setLength(1536 * 1024);
        }
        openSettings();
        assertEquals("1.5MB", text(R.id.tv_cache_size));

        click(R.id.rel_clear_cache);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存？", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
        tip.findViewById(R.id.tv_sure).performClick();
        // The file is already gone before the looper is idled, so deletion happens inside the
        // confirm click; the toast and the "0.0B" label appear only after 200 ms of looper time.
        assertFalse(cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0B", text(R.id.tv_cache_size));
    }

    @Test
    public void loginShowsTheUserAndStoresTheToken() throws Exception {
        openSettings();
        click(R.id.rl_login);
        assertEquals("listener-001", text(R.id.user_name));
        List<UserTokenEntity> stored;
        // The loop polls up to 100 × 20 ms, about 2 s, because the token row may be written some
        // time after the click.
        for (int i = 0; (stored = tokens().loadAll()).isEmpty() && i < 100; i++) Thread.sleep(20);
        assertEquals(1, stored.size());
        assertEquals("listener-001", stored.get(0).getMUserId());
        assertTrue(stored.get(0).getMExpiresTime() > System.currentTimeMillis());
    }

    @Test
    public void aStoredTokenShowsTheUserOnlyUntilItExpires() {
        UserTokenEntity token = new UserTokenEntity();
        token.setMUserId("listener-001");
        // The token expired one second ago, so the name label stays empty even though a row
        // exists.
        token.setMExpiresTime(System.currentTimeMillis() - 1000);
        tokens().insert(token);
        openSettings();
        assertEquals("", text(R.id.user_name));

        token.setMExpiresTime(System.currentTimeMillis() + 60_000);
        tokens().update(token);
        // The label changes only after pause and resume, so the screen re-reads the stored token
        // on resume rather than on a timer.
        controller.pause().resume();
        assertEquals("listener-001", text(R.id.user_name));
    }

    @Test
    public void purchaseRecordsOpenWhenSignedInElseLoginStarts() {
        openSettings();
        click(R.id.rl_buy);
        // With no one signed in, the first tap logs in and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("listener-001", text(R.id.user_name));

        click(R.id.rl_buy);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        // Only one PurchaseActivity intent follows the second tap.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void declaimRowsOpenTheirPages() {
        openSettings();
        // Row order gives the "type" extra: the first row sends "1", the fourth sends "4".
        int[] rows = {R.id.rel_qlbhyd, R.id.rel_mzsm, R.id.rel_fwxy, R.id.rel_yszc};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(DeclaimActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), started.getStringExtra("type"));
        }
    }
}

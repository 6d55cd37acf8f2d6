/*
 * Tests the extra setting rows that the app builds from a link list fetched from a server. The
 * base URL comes from the `SETTING_AD_BASE_URL` meta-data entry, which `@Before` points at a
 * loopback `MockWebServer`. Both Rx schedulers are swapped for trampoline, so the request and the
 * row building finish inside `openSettings`. Links are added after the last fixed row, and each
 * type does a different job on tap. An `h5` link counts a jump, `miniprogram` stores a preference,
 * `BMW` opens `WebViewActivity`, and an empty type offers an APK download that ends in an install
 * intent. Other tests cover download failure, destroying the activity mid-download, a failed
 * config request and the type parsing.
 */
package com.caltezo.rementingshudaquan.fragment;

import static fm.qingting.player.PlayerTestingKt.runUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltezo.rementingshudaquan.NewsMainActivity;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.activity.WebViewActivity;
import com.caltezo.rementingshudaquan.ads.FileUtil;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;
import com.duoyou.ad.openapi.DyAdApi;
import com.elmemex.cleaning.bean.SettingLinkConfig;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingLinksTest {
    private final MockWebServer server = new MockWebServer();
    private Bundle metaData;
    private ActivityController<NewsMainActivity> controller;
    private NewsMainActivity main;
    private ViewGroup rows;
    private int fixedRows;

    @Before
    public void serveLinks() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // This edits the package's meta-data bundle in place, so the app picks up the mock
        // server's URL when it reads the entry.
        metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
        metaData.putString("SETTING_AD_BASE_URL", server.url("/").toString());
        // Trampoline runs the work that would go to the io and main schedulers on the calling
        // thread, which makes the fetch and the row inflation synchronous here.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stop() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // This puts back a fixed loopback URL after the server shuts down, so the entry does not
        // keep pointing at this test's closed port.
        metaData.putString("SETTING_AD_BASE_URL", "http://127.0.0.1:8080/");
        server.shutdown();
    }

    private void openSettings() {
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.navigtion_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows = main.findViewById(R.id.ll_view_root);
        // Links come right after the `rel_yszc` row, so link i is child `fixedRows + i`; for
        // example, if `rel_yszc` is child 6, link 0 is child 7.
        fixedRows = rows.indexOfChild(main.findViewById(R.id.rel_yszc)) + 1;
    }

    private void tap(int link) {
        rows.getChildAt(fixedRows + link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String item(String type, boolean status, String name, String url) {
        // `%b` writes status as a JSON boolean; the other values are pasted in unescaped, so they
        // must not contain quotes.
        return String.format("{\"status\":%b,\"type\":\"%s\",\"name\":\"%s\",\"url\":\"%s\"}", status, type, name, url);
    }

    @Test
    public void eachEnabledLinkGetsARowThatDoesItsTypesJob() throws Exception {
        String apk = server.url("/app/reader.apk").toString();
        // Five items, one disabled, give four rows in the order h5, miniprogram, APK, BMW; the
        // second queued response is the APK body.
        server.enqueue(new MockResponse().setBody("{\"data\":[" + item("h5", true, "游戏", "") + ","
                + item("miniprogram", true, "成语", "") + "," + item("miniprogram", false, "关闭", "") + ","
                + item("", true, "阅读器", apk) + "," + item("BMW", true, "活动", "http://127.0.0.1/act") + "]}"));
        server.enqueue(new MockResponse().setBody("APK-BYTES"));
        openSettings();
        // The first request recorded is the config query, which must carry the package name,
        // channel and version name.
        String query = server.takeRequest().getPath();
        assertTrue(query, query.startsWith("/setting/config?packageName=com.caltezo.rementingshudaquan&channel=official&versionName=1.0.0"));
        // The item with status false gets no row, so the five items yield four rows.
        assertEquals(fixedRows + 4, rows.getChildCount());
        assertEquals("活动", ((TextView) rows.getChildAt(fixedRows + 3).findViewById(R.id.describe)).getText().toString());

        // The count is compared against its value before the tap because the counter comes from a
        // shared instance that other taps may already have raised.
        int jumps = DyAdApi.getDyAdApi().jumps;
        tap(0);
        assertEquals(jumps + 1, DyAdApi.getDyAdApi().jumps);

        tap(1);
        assertEquals(1, SharedPreferencesUtil.getInstance().getLong("click_chengyu", 0));

        tap(3);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act", web.getStringExtra("url_key"));

        tap(2);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否下载阅读器？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The download runs off the main thread, so the loop polls 250 × 20 ms, about 5 s, idling
        // the looper each time until the install intent appears.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        for (int i = 0; i < 250 && install == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(main).getNextStartedActivity();
        }
        File file = new File(FileUtil.getAppDir(), "reader.apk");
        assertEquals("APK-BYTES", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content: URI rather than a file: one.
        assertEquals("content", install.getData().getScheme());
    }

    private void download(int link) {
        tap(link);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aFailedDownloadToastsAndCanStartAgainAndLeavingDuringADownloadDoesNotCrash() throws Exception {
        // Binding a free port and closing it leaves a port that nothing listens on, so the first
        // download fails quickly with a refused connection.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        server.enqueue(new MockResponse().setBody("{\"data\":[" + item("", true, "甲", "http://127.0.0.1:" + closed.getLocalPort() + "/a.apk") + ","
                + item("", true, "乙", server.url("/b.apk").toString()) + "]}"));
        // The 500 ms body delay keeps the second download running while the activity is destroyed.
        server.enqueue(new MockResponse().setBody("SLOW").setBodyDelay(500, TimeUnit.MILLISECONDS));
        openSettings();
        download(0);
        runUntil(3_000, () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        download(1);
        // Two requests, the config query and `/b.apk`, mean the second download has started.
        runUntil(3_000, () -> server.getRequestCount() == 2);
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // A default handler catches an exception thrown on any thread, such as a download callback
        // running after destroy; the old handler is restored before the assertion.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        controller.destroy();
        File file = new File(FileUtil.getAppDir(), "b.apk");
        // The file reaching 4 bytes ("SLOW") shows the download finished after the destroy; the
        // extra 200 ms lets any later callback run.
        runUntil(3_000, () -> file.length() == 4);
        Thread.sleep(200);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertNull(crash[0]);
    }

    @Test
    public void aFailedRequestAddsNoRows() {
        server.enqueue(new MockResponse().setResponseCode(500));
        openSettings();
        // A 500 response is not retried and adds no rows.
        assertEquals(1, server.getRequestCount());
        assertEquals(fixedRows, rows.getChildCount());
    }

    @Test
    public void linkTypeFollowsTheTypeString() {
        // Matching is case-sensitive: "" maps to APK, "miniprogram" maps to miniprogram, and both
        // "h5" and "MiniProgram" map to h5. One item is reused, so `getLinkType` follows whatever
        // type was set last.
        String[] types = {"", "miniprogram", "BMW", "h5", "MiniProgram"};
        SettingLinkConfig.LinkType[] expected = {SettingLinkConfig.LinkType.APK, SettingLinkConfig.LinkType.miniprogram,
                SettingLinkConfig.LinkType.BMW, SettingLinkConfig.LinkType.h5, SettingLinkConfig.LinkType.h5};
        SettingLinkConfig.SettingItem item = new SettingLinkConfig.SettingItem();
        for (int i = 0; i < types.length; i++) {
            item.setType(types[i]);
            assertEquals(expected[i], item.getLinkType());
        }
    }
}

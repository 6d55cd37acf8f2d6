/*
 * Robolectric tests for two plain pages. Each builds its page from an intent, checks what it
 * shows, then clicks the left title text and expects the page to finish. The web page test gets
 * its intent by letting a SettingItem open its URL from a bare activity and replaying the intent
 * that call started, so WebViewActivity reads the extras openH5 puts.
 */
package com.caltezo.rementingshudaquan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltezo.rementingshudaquan.R;
import com.elmemex.cleaning.bean.SettingLinkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void declaimPageShowsItsTextWithTheAppNameAndCloses() {
        // The "type" extra selects the text, and with "3" the page is expected to show the service
        // agreement.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeclaimActivity.class).putExtra("type", "3");
        DeclaimActivity page = Robolectric.buildActivity(DeclaimActivity.class, intent).setup().get();
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String text = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.startsWith("欢迎使用热门听书大全。"));
        TextView back = page.findViewById(R.id.title_left_text);
        // Index 0 of getCompoundDrawables is the left drawable, so this checks that the back arrow
        // is set.
        assertNotNull(back.getCompoundDrawables()[0]);
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void h5LinkOpensTheWebPageOnItsUrl() {
        SettingLinkConfig.SettingItem item = new SettingLinkConfig.SettingItem();
        item.setUrl("http://127.0.0.1/page.html");
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        item.openH5(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/page.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.title_left_text).performClick();
        assertTrue(page.isFinishing());
    }
}

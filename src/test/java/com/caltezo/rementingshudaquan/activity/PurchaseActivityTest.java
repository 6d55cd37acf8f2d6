/*
 * Tests the purchase records list, which takes its channels from the static
 * XApplication.subscribleBean. Rows arrive asynchronously, so records polls the main looper until
 * the adapter holds the expected count, then measures and lays out the list so its rows become
 * child views. With no subscription the list is empty. With two bought channel ids each row shows
 * a title and a podcaster, and tapping one opens BookDetailActivity for that channel.
 */
package com.caltezo.rementingshudaquan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.XApplication;
import com.caltezo.rementingshudaquan.bean.SubscribleBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * The field is static and outlives a test, so it is reset to keep bought items from leaking
     * into the unpaid case.
     */
    @After
    public void unpaid() {
        XApplication.subscribleBean = null;
    }

    private RecyclerView records(PurchaseActivity activity, int expected) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_buy);
        // The loop runs at most 250 rounds of 20 ms, about five seconds, and with expected 0 it
        // stops at once.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a measure and layout pass the RecyclerView creates no children, and
        // getChildCount below would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static SubscribleBean.Item bought(int channelId) {
        SubscribleBean.Item item = new SubscribleBean.Item();
        item.channel_id = channelId;
        return item;
    }

    @Test
    public void unpaidTheListIsEmpty() throws Exception {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        assertEquals(0, records(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void eachBoughtChannelIsListedAndOpensItsBook() throws Exception {
        XApplication.subscribleBean = new SubscribleBean();
        XApplication.subscribleBean.data = Arrays.asList(bought(207422), bought(47572));
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        RecyclerView list = records(activity, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.buy_title_tv), by = list.getChildAt(i).findViewById(R.id.buy_type_tv);
            shown += title.getText() + "/" + by.getText() + ";";
        }
        // Row order is not fixed, so the titles are matched with contains and either id is
        // accepted below.
        assertTrue(shown, shown.contains("芝麻撩三国/主播1;") && shown.contains("老梁故事会/主播2;"));

        list.getChildAt(0).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("购买记录", book.getStringExtra("booktype"));
        assertTrue(book.getIntExtra("bookid", 0) == 207422 || book.getIntExtra("bookid", 0) == 47572);
    }
}

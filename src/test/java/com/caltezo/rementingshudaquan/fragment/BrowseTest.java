/*
 * Tests the browsing screens over a catalogue the test writes itself: the recommend and classify
 * tabs of NewsMainActivity and the category list in StoryTellingListActivity. catalogue writes the
 * JSON to a temporary file and points the Catalogue.PROPERTY system property at it, so rewriting
 * the file between steps changes what a reload sees. network sets the shadow connectivity state
 * for the offline cases. row creates and binds a holder straight from an adapter, books takes the
 * book container from a section row, and started checks the target of the next started activity.
 */
package com.caltezo.rementingshudaquan.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.rementingshudaquan.NewsMainActivity;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.activity.BookDetailActivity;
import com.caltezo.rementingshudaquan.activity.StoryTellingListActivity;
import com.caltezo.rementingshudaquan.cache.ACache;

import fm.qingting.qtsdk.Catalogue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearCatalogue() {
        // The property is process-wide, so it is cleared to keep one test's catalogue from
        // reaching the next.
        System.clearProperty(Catalogue.PROPERTY);
    }

    /** Pairs of category id and channel count; a category's channel i has id cat*100+i and trend (and title "t"+trend) count-i. */
    private void catalogue(int... pairs) throws IOException {
        StringBuilder categories = new StringBuilder(), channels = new StringBuilder();
        for (int p = 0; p < pairs.length; p += 2) {
            int cat = pairs[p], n = pairs[p + 1];
            categories.append(p == 0 ? "" : ",").append("{\"id\":").append(cat).append(",\"name\":\"类").append(cat).append("\"}");
            for (int i = 0; i < n; i++) {
                // For example, catalogue(900, 35) with i=34 gives id 90034 with trend 1 and title
                // "t1", and i=5 gives id 90005 with title "t30".
                channels.append(channels.length() == 0 ? "" : ",").append(String.format(
                        "{\"id\":%d,\"title\":\"t%d\",\"description\":\"d\",\"podcasters\":[{\"nickname\":\"p\"}],\"category_ids\":[%d],\"trend\":%d}",
                        cat * 100 + i, n - i, cat, n - i));
            }
        }
        File file = tmp.newFile();
        Files.write(file.toPath(), ("{\"user\":\"u\",\"categories\":[" + categories + "],\"channels\":[" + channels + "]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Catalogue.PROPERTY, file.getPath());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list's adapter makes for a position. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Building and binding the holder directly skips layout, so any position can be inspected
        // whether or not it is on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static ViewGroup books(RecyclerView sections, int section) {
        return row(sections, section).findViewById(R.id.section_books_ll);
    }

    private static Intent started(FragmentActivity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The last argument is the connected flag, and the network is reported as available either
        // way.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    private static IndexTuiJianFragment recommendTab(NewsMainActivity main) {
        idle();
        // Idles first so the tab's load has finished, and takes the recommend tab as the first
        // fragment added.
        return (IndexTuiJianFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void recommendSectionsShowSevenOrUpToFourChannelsAndChannelsCategoriesAndBannerOpen() throws IOException {
        // Sections follow the category order, and the expected counts are 7 of 10, 4 of 5 and 3 of
        // 3.
        catalogue(521, 10, 531, 5, 1737, 3);
        NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        IndexTuiJianFragment tab = recommendTab(main);
        assertEquals(7, books(tab.rv_subject, 0).getChildCount());
        assertEquals(4, books(tab.rv_subject, 1).getChildCount());
        assertEquals(3, books(tab.rv_subject, 2).getChildCount());

        // The second category is rewritten with 9 channels, and after the refresh below reads the
        // new file that section shows 7.
        catalogue(521, 10, 531, 9, 1737, 3);
        tab.refreshLayout.autoRefresh();
        idle();
        assertEquals(7, books(tab.rv_subject, 1).getChildCount());

        // The first book is the one with the lowest trend: in category 521, i=9 gives id 52109,
        // trend 1 and title "t1".
        View first = books(tab.rv_subject, 0).getChildAt(0);
        assertEquals("t1", ((TextView) first.findViewById(R.id.book_title_tv)).getText().toString());
        first.performClick();
        Intent book = started(main, BookDetailActivity.class);
        assertEquals(52109, book.getIntExtra("bookid", 0));
        assertEquals("t1", book.getStringExtra("booktitle"));

        row(tab.rv_subject, 2).findViewById(R.id.section_more_tv).performClick();
        Intent category = started(main, StoryTellingListActivity.class);
        assertEquals(1737, category.getIntExtra("category_id", 0));
        // The name passed is not the catalogue's "类1737", so this section's name does not come
        // from the catalogue.
        assertEquals("广播剧", category.getStringExtra("category_name"));

        // 111204 is not among this catalogue's channel ids, so the banner's targets do not come
        // from it.
        assertEquals(6, tab.banner.getChildCount());
        tab.banner.getChildAt(2).performClick();
        assertEquals(111204, started(main, BookDetailActivity.class).getIntExtra("bookid", 0));
    }

    @Test
    public void offlineTheRecommendTabShowsItsEmptyViewWithoutAskingAndLoadAgainRetries() throws IOException {
        catalogue(521, 2, 531, 2, 1737, 2);
        // Set before the activity is built so that the first load already sees no network.
        network(false);
        IndexTuiJianFragment tab = recommendTab(Robolectric.buildActivity(NewsMainActivity.class).setup().get());
        assertEquals(View.VISIBLE, tab.no_data_ll.getVisibility());
        assertEquals(View.GONE, tab.rv_subject.getVisibility());
        // The section rows exist but hold no books.
        assertEquals(0, books(tab.rv_subject, 0).getChildCount());

        network(true);
        tab.load_again_tv.performClick();
        idle();
        assertEquals(View.GONE, tab.no_data_ll.getVisibility());
        assertEquals(2, books(tab.rv_subject, 0).getChildCount());

        // A null album list for a category counts as no data and shows the empty view again.
        tab.succeedAlbums(521, null);
        assertEquals(View.VISIBLE, tab.no_data_ll.getVisibility());
    }

    @Test
    public void classifyTabCachesTheCategoriesFillsTheGridAndSectionsAndOpensThem() throws IOException {
        // There are four categories, the last with no channels. The grid lists all four, and the
        // three sections checked hold 2, 7 of 8, and 1 books.
        catalogue(547, 2, 3238, 8, 3600, 1, 42, 0);
        NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        main.findViewById(R.id.navigtion_classify_bll).performClick();
        idle();
        ClassifyFragment tab = (ClassifyFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals(4, tab.rv_all.getAdapter().getItemCount());
        // The fetched categories are written to the cache, so the cached text holds the name
        // "类3600".
        assertTrue(ACache.get(main).getAsString("acache_classify").contains("类3600"));
        assertEquals(2, books(tab.rv_subject, 0).getChildCount());
        assertEquals(7, books(tab.rv_subject, 1).getChildCount());
        assertEquals(1, books(tab.rv_subject, 2).getChildCount());

        books(tab.rv_subject, 1).getChildAt(0).performClick();
        // Category 3238 has 8 channels, and i=7 has trend 1 and id 323807, so it is the first
        // book.
        assertEquals(323807, started(main, BookDetailActivity.class).getIntExtra("bookid", 0));

        // Grid position 3 is category 42, whose name here does come from the catalogue.
        row(tab.rv_all, 3).performClick();
        Intent category = started(main, StoryTellingListActivity.class);
        assertEquals(42, category.getIntExtra("category_id", 0));
        assertEquals("类42", category.getStringExtra("category_name"));

        main.findViewById(R.id.rel_ts).performClick();
        idle();
        // 531 is not in this catalogue, so rel_ts opens a fixed category.
        assertEquals(531, started(main, StoryTellingListActivity.class).getIntExtra("category_id", 0));
    }

    @Test
    public void theGridOpenedOfflineShowsTheCategoriesThatLoadAgainBrings() throws IOException {
        catalogue(547, 1, 3238, 1, 3600, 1);
        network(false);
        NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        main.findViewById(R.id.navigtion_classify_bll).performClick();
        idle();
        ClassifyFragment tab = (ClassifyFragment) main.getSupportFragmentManager().getFragments().get(1);
        // tv_all opens the full category grid, which stays empty while offline.
        main.findViewById(R.id.tv_all).performClick();
        idle();
        assertEquals(0, tab.rv_all.getChildCount());

        network(true);
        tab.load_again_tv.performClick();
        idle();
        // After the reload the grid holds all three categories.
        assertEquals(3, tab.rv_all.getChildCount());
    }

    private static StoryTellingListActivity categoryList(int id) {
        // The name "评书" and order 0 are extras the list reads, and the name becomes the title.
        Intent intent = new Intent().putExtra("category_id", id).putExtra("category_name", "评书").putExtra("order", 0);
        StoryTellingListActivity list = Robolectric.buildActivity(StoryTellingListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    @Test
    public void categoryListShowsTheFirstThirtyChannelsByTrendAndTheLeftTextGoesBack() throws IOException {
        catalogue(900, 35);
        StoryTellingListActivity list = categoryList(900);
        assertEquals("评书", ((TextView) list.findViewById(R.id.title_content_text)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_subject);
        // The 35 channels are capped at 30: trends 1 to 30, which are ids 90034 down to 90005.
        assertEquals(30, rows.getAdapter().getItemCount());
        assertEquals("t1", ((TextView) row(rows, 0).findViewById(R.id.book_title_tv)).getText().toString());
        assertEquals("t30", ((TextView) row(rows, 29).findViewById(R.id.book_title_tv)).getText().toString());

        row(rows, 0).performClick();
        assertEquals(90034, started(list, BookDetailActivity.class).getIntExtra("bookid", 0));
        list.findViewById(R.id.title_left_text).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void anEmptyCategoryShowsNoDataAndReloadAsksAgain() throws IOException {
        catalogue(901, 0);
        StoryTellingListActivity list = categoryList(901);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_ll).getVisibility());

        // The file now has two channels, so the reload below finds data.
        catalogue(901, 2);
        list.findViewById(R.id.tv_reload).performClick();
        idle();
        assertEquals(View.GONE, list.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_subject)).getAdapter().getItemCount());
    }
}

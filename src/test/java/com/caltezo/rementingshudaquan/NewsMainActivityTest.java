/*
 * Checks the home screen in Robolectric. The bottom buttons switch between four fragments, the red
 * bag can be closed, and the centre button opens the book stored under LAST_PLAY_BOOK. Back either
 * asks through ExitDialog or lets the shown tab go back. JUnit makes a new instance for each test,
 * so main is a freshly set-up activity every time.
 */
package com.caltezo.rementingshudaquan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltezo.rementingshudaquan.activity.BookDetailActivity;
import com.caltezo.rementingshudaquan.fragment.*;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;
import com.caltezo.rementingshudaquan.widget.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsMainActivityTest {
    private final NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();

    private void click(int id) {
        main.findViewById(id).performClick();
        // Runs anything the click posted to the main looper before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachBottomButtonShowsItsFragmentAndHidesTheOthers() {
        int[] tabs = {R.id.navigtion_classify_bll, R.id.navigtion_collection, R.id.navigtion_setting, R.id.navigtion_spacial_bll};
        Class<?>[] shown = {ClassifyFragment.class, HistoryFragment.class, SettingFragment.class, IndexTuiJianFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Every fragment is visible exactly when it is the one paired with the clicked
                // button.
                assertEquals(f.getClass() == shown[i], f.isVisible());
            }
        }
        // Hidden fragments stay in the manager rather than being removed or duplicated.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void redBagCloseAndCentreButtonWithTheLastPlayedBook() {
        click(R.id.iv_close_redbag);
        assertEquals(View.GONE, main.findViewById(R.id.iv_redbag).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_close_redbag).getVisibility());

        click(R.id.navigtion_center_rl);
        // No LAST_PLAY_BOOK is stored yet, so it reads as 0, and the centre button then starts
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        SharedPreferencesUtil.getInstance().putInt("LAST_PLAY_BOOK", 207422);
        click(R.id.navigtion_center_rl);
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(207422, book.getIntExtra("bookid", 0));
    }

    @Test
    public void backOnATabThatIsNoBackListenerAsksBeforeExiting() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing() || main.isFinishing());
        // A second back press shows a new dialog, so the latest one is taken again.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backGoesToTheShownTabWhenItHandlesBack() {
        click(R.id.navigtion_classify_bll);
        click(R.id.tv_all);
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom).getVisibility());
        TextView gridBack = main.findViewById(R.id.linar_all).findViewById(R.id.title_left_text);
        assertNotNull(gridBack.getCompoundDrawables()[0]);
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bottom).getVisibility());
        // No dialog appeared, because the tab handled back itself.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

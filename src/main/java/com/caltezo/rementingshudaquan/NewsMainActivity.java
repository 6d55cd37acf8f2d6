/*
 * Hosts the home screen's four tab fragments in one container. showTab creates a tab's fragment on
 * first use, highlights only the chosen bottom view, and swaps fragments in one transaction that
 * hides the old one and shows or adds the new one. The current field holds the shown fragment;
 * showTab and onBackPressed both read it. The centre button reads LAST_PLAY_BOOK, which
 * BookDetailActivity writes while a book plays. Fragments can call showBottom and hideBottom to
 * toggle the bottom bar.
 */
package com.caltezo.rementingshudaquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.caltezo.rementingshudaquan.activity.BookDetailActivity;
import com.caltezo.rementingshudaquan.fragment.ClassifyFragment;
import com.caltezo.rementingshudaquan.fragment.HistoryFragment;
import com.caltezo.rementingshudaquan.fragment.IndexTuiJianFragment;
import com.caltezo.rementingshudaquan.fragment.SettingFragment;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;
import com.caltezo.rementingshudaquan.widget.BottomLinearLayout;
import com.caltezo.rementingshudaquan.widget.ExitDialog;

import butterknife.ButterKnife;

/**
 * The home screen: four tabs (recommend, categories, history, settings) switched from the bottom
 * bar by show/hide, the centre button that reopens the last played book, and a red bag.
 */
public class NewsMainActivity extends AppCompatActivity {
    FrameLayout container_fl;
    BottomLinearLayout navigtion_spacial_bll;
    RelativeLayout navigtion_center_rl;
    ImageView navigtion_center_iv;
    ImageView navigtion_cover_iv;
    BottomLinearLayout navigtion_collection;
    BottomLinearLayout navigtion_setting;
    ImageView iv_main_center;
    BottomLinearLayout navigtion_classify_bll;
    LinearLayout ll_bottom;
    ImageView iv_close_redbag;
    ImageView iv_redbag;

    /**
     * Each tab's fragment stays null until its tab is first shown, then is kept so switching back
     * reuses the same instance.
     */
    private Fragment tuijianFragment, classifyFragment, historyFragment, settingFragment;
    /**
     * Null before the first showTab; showTab hides it on each switch and onBackPressed gives it
     * the back press.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_main);
        ButterKnife.bind(this);
        // The recommend tab opens first; it is also showTab's else branch, so any unmatched view
        // lands there.
        showTab(navigtion_spacial_bll);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigtion_spacial_bll:
            case R.id.navigtion_classify_bll:
            case R.id.navigtion_collection:
            case R.id.navigtion_setting:
                showTab(view);
                break;
            case R.id.navigtion_center_rl:
                // A stored 0 opens nothing, so the button does nothing until a book has played.
                int bookId = SharedPreferencesUtil.getInstance().getInt("LAST_PLAY_BOOK");
                if (bookId != 0) {
                    Intent intent = new Intent(this, BookDetailActivity.class);
                    intent.putExtra("bookid", bookId);
                    startActivity(intent);
                }
                break;
            // Hides both the bag and its own close button together.
            case R.id.iv_close_redbag:
                iv_redbag.setVisibility(View.GONE);
                iv_close_redbag.setVisibility(View.GONE);
                break;
        }
    }

    /** Shows the tab's fragment (added on first use) and hides the one shown before. */
    private void showTab(View tab) {
        Fragment target;
        // Tabs are matched by view identity, not by id.
        if (tab == navigtion_classify_bll) {
            if (classifyFragment == null) classifyFragment = ClassifyFragment.newInstance("classify");
            target = classifyFragment;
        } else if (tab == navigtion_collection) {
            if (historyFragment == null) historyFragment = HistoryFragment.newInstance("history");
            target = historyFragment;
        } else if (tab == navigtion_setting) {
            if (settingFragment == null) settingFragment = SettingFragment.Companion.newInstance("setting");
            target = settingFragment;
        } else {
            // cache key suffix, book type of the books it opens, log label
            if (tuijianFragment == null) tuijianFragment = IndexTuiJianFragment.newInstance("0", getString(R.string.tab_tuijian), "tuijian");
            target = tuijianFragment;
        }
        // Highlights are set before the early return, so tapping the shown tab still refreshes the
        // bar without a transaction.
        navigtion_spacial_bll.setSelected(tab == navigtion_spacial_bll);
        navigtion_classify_bll.setSelected(tab == navigtion_classify_bll);
        navigtion_collection.setSelected(tab == navigtion_collection);
        navigtion_setting.setSelected(tab == navigtion_setting);
        // Tapping the shown tab stops here rather than hiding and re-showing the same fragment.
        if (target == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) transaction.hide(current);
        // Fragments are added once and afterwards only hidden or shown, so each keeps its view and
        // state instead of being recreated.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.container_fl, target);
        }
        // commit runs later on the main thread, but current is set now, so a quick second tap
        // already compares against the new target.
        transaction.commit();
        current = target;
    }

    @Override
    public void onBackPressed() {
        // A fragment implementing OnBackListener takes the back press entirely; otherwise the exit
        // dialog decides, and this method never finishes the activity itself.
        if (current instanceof OnBackListener) {
            ((OnBackListener) current).onBackPressed();
        } else {
            new ExitDialog(this).show();
        }
    }

    /**
     * GONE also frees the bar's layout space.
     */
    public void showBottom() {
        ll_bottom.setVisibility(View.VISIBLE);
    }

    public void hideBottom() {
        ll_bottom.setVisibility(View.GONE);
    }
}

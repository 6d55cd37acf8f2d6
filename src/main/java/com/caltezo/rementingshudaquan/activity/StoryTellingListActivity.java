/*
 * Passes the category id, as a string, and its name on to ClassifyItemFragment, which it places in
 * story_container_fl.
 */
package com.caltezo.rementingshudaquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.fragment.ClassifyItemFragment;

/**
 * A category's channels (extras category_id, category_name): the name in the title bar, whose left
 * text goes back, over ClassifyItemFragment.
 */
public class StoryTellingListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_telling_list);
        // A missing extra gives 0, which still goes on as "0".
        int categoryId = getIntent().getIntExtra("category_id", 0);
        String categoryName = getIntent().getStringExtra("category_name");
        ((TextView) findViewById(R.id.title_content_text)).setText(categoryName);
        findViewById(R.id.title_left_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This runs on every onCreate, so after recreation a new fragment replaces the restored
        // one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.story_container_fl, ClassifyItemFragment.newInstance(String.valueOf(categoryId), categoryName))
                .commit();
    }
}

package com.caltezo.rementingshudaquan.activity;

import androidx.appcompat.app.AppCompatActivity;

/** TEMPORARY: filled by the listening work (issue 5). */
public class BookDetailActivity extends AppCompatActivity {
}

package com.caltezo.rementingshudaquan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltezo.rementingshudaquan.fragment.LoadingFragment;

/** The launcher: shows the splash (LoadingFragment), which asks for consent on first run and goes on home. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LoadingFragment())
                    .commit();
        }
    }
}

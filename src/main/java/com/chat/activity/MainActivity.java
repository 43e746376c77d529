/*
 * Inflates activity_main and wires btn_setting to start SettingActivity with an explicit intent;
 * the screen keeps no state of its own.
 */
package com.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ngontinhkangkang.chat.R;

/**
 * Main screen, opened by the splash. Its button leads to SettingActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // findViewById must run after setContentView, or it finds no view and setting the listener
        // throws.
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed because a plain this here would be the anonymous
                // listener, which is not a Context.
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }
}

/*
 * Shows the launch layout on the primary-colour background. After 2500 ms it runs a
 * LaunchRunnable, built with this activity, on the main thread.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.click.LaunchRunnable;

public class LanuchActivity extends Activity {

    /**
     * Set to 0 in the static initialiser when the class loads.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanuch_layout);
        getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
        new Handler(getMainLooper()).postDelayed(new LaunchRunnable(this), 2500);
    }
}

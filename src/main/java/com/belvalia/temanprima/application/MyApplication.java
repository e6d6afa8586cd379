/*
 * Sets up process-wide state once at startup. It reads a developer-mode proxy and saved login
 * fields from two private preference files into static stores, then starts Firebase Analytics and
 * Adjust. It also registers lifecycle callbacks that keep a static list of live activities and
 * forward resume and pause events to Adjust. The static instance field is assigned first in
 * onCreate, so it is null before then, and the later read of login preferences goes through it.
 */
package com.belvalia.temanprima.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvalia.temanprima.bean.DevelopModeInfo;
import com.belvalia.temanprima.bean.LoginInfo;

import app.camera.DevelopModeStore;
import app.camera.LoginStore;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Null until the framework calls onCreate on this application; from then on it refers to this
     * same object.
     */
    public static MyApplication instance;

    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed, in creation order.
     */
    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //拿到底层保存的开发者模式信息，如果处于开发者模式，就设置代理
        final SharedPreferences sharedPreferences = this.getSharedPreferences("develop_mode_info", Context.MODE_PRIVATE);
        final boolean isOpen = sharedPreferences.getBoolean("isDevelopModeOpen", false);
        final String proxy = sharedPreferences.getString("proxy", null);
        // DevelopModeStore.info is only assigned when the flag is set; with the flag off this
        // method leaves it as it was.
        if (isOpen) {
            DevelopModeStore.info = new DevelopModeInfo();
            // The stored value is split on colons into host and port; a null proxy gives an empty
            // array, so no proxy is set.
            final String[] split = null == proxy ? new String[0] : proxy.split(":");  //  203.0.113.10:8888
            // Only the first two parts are used, so a value with no colon gives a single part and
            // leaves info created but with no proxy.
            if (split.length >= 2) {
                DevelopModeStore.info.setProxy(split[0], split[1]);
            }
        }
        //初始化登录信息存储
        LoginInfo loginInfo = new LoginInfo();
        // Reads through instance, which was assigned above, so this is the same application's
        // preferences.
        SharedPreferences loginPreferences = instance.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        loginInfo.phoneNumber = loginPreferences.getString("phoneNumber", null);
        loginInfo.cachePhoneNumber = loginPreferences.getString("cachePhoneNumber", null);
        loginInfo.userId = loginPreferences.getString("userId", null);
        loginInfo.loginToken = loginPreferences.getString("token", null);
        // The filled login info is placed in the store before LoginStore.init is called.
        LoginStore.loginInfo = loginInfo;
        LoginStore.init();

        FirebaseAnalytics.getInstance(this);

        // Adjust is configured for the production environment with its logging suppressed.
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // The contains check keeps each activity in the list at most once.
                if (!activities.contains(activity)) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Forwarding resume and pause from every activity here means no activity has to
                // call Adjust itself.
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activities.contains(activity)) {
                    activities.remove(activity);
                }
            }
        });

    }
}

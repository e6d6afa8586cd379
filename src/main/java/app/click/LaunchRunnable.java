/*
 * Runs when the splash screen is done: it starts the main screen, on a first launch stacks the
 * risk page on top of it, and then finishes the splash screen.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.belvalia.temanprima.activity.LanuchActivity;
import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.activity.StartArgeementWebActivity;
import app.network.ApiClient;

/**
 * 闪屏跳转任务
 */
public class LaunchRunnable implements Runnable
{
    private final LanuchActivity activity;

    public LaunchRunnable(LanuchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 启动主界面
        Intent intent = new Intent(activity, MainActivity.class);
        // Started before the risk page so that page opens above the main screen.
        activity.startActivity(intent);

        // 如果是第一次启动APP，显示有风险防骗
        SharedPreferences pref = activity.getSharedPreferences("first_launch", Context.MODE_PRIVATE);
        // The flag defaults to true when absent, so a fresh install always sees the risk page;
        // this runnable only reads it.
        if (pref.getBoolean("first_lanuch", true))
        {
            Intent intent1 = new Intent(activity, StartArgeementWebActivity.class);
            // 读取静态字段，保证 ApiClient 已初始化
            Handler handler = ApiClient.mainHandler;
            String url = "https://app.lender.example/loan_app/h5/risk/" + "?showDownload=true";
            intent1.putExtra("url", url);
            activity.startActivity(intent1);
        }

        // 跳转界面后结束闪屏界面
        activity.finish();
    }
}

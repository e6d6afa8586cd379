/*
 * Opens the help page in the in-app web screen when clicked, starting WebActivity from the stage
 * repay screen.
 */
package app.click;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.belvalia.temanprima.activity.StageRepayActivity;
import com.belvalia.temanprima.activity.WebActivity;
import app.network.ApiClient;

/**
 * help 页面跳转
 */
public final class HelpWebOpenListener implements View.OnClickListener
{
    private final StageRepayActivity activity;

    public HelpWebOpenListener(StageRepayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, WebActivity.class);
        // 读取静态字段，保证 ApiClient 已初始化
        Handler handler = ApiClient.mainHandler;
        // The page address travels under the url extra, the same key the launch and loan agreement
        // code use for their web screens.
        intent.putExtra("url", "https://app.lender.example/loan_app/h5/help");
        activity.startActivity(intent);
    }
}

/*
 * Handles the reply to the first company verification submit. Both outcomes hide the submit loader
 * first. Success then opens CompanyAuth2Activity, and failure stays on the screen and shows the
 * server message as a short toast. The current activity is not finished on success, so going back
 * returns to it.
 */
package app.listeners.company;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;
import com.belvalia.temanprima.activity.company.CompanyAuth2Activity;

import org.json.JSONObject;

import app.network.ApiClient;

public class CompanyAuth1SubmitCallback implements ApiClient.ApiCallback {

    /**
     * 活动上下文
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public CompanyAuth1SubmitCallback(CompanyAuth1Activity a) { this.activity = a; }

    @Override
    public void onSuccess(JSONObject obj) {
        //缺省的加载界面
        activity.submitLoadPart.setVisibility(View.GONE);
        //打开下一页
        activity.startActivity(new Intent(activity, CompanyAuth2Activity.class));
    }

    @Override
    public void onError(String msg) {
        //缺省的加载界面
        activity.submitLoadPart.setVisibility(View.GONE);
        //提示一下消息
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}

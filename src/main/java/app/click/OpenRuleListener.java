/*
 * Starts WebActivity from the login screen when clicked, handing it the rules page address in the
 * string extra named "url". No intent flags are set, so the page opens on top of the login screen.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.UserLoginActivity;
import com.belvalia.temanprima.activity.WebActivity;


/**
 * 规则的直接打开监听器
 */
public final class OpenRuleListener implements View.OnClickListener {

    /**
     * 活动上下文
     */
    public final UserLoginActivity activity;

    /**
     * 构造函数
     * @param a 活动
     */
    public OpenRuleListener(UserLoginActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "https://pro.lender.example/loan_app/h5/rule/");
        activity.startActivity(intent);
    }

}

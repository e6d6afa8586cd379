/*
 * Starts WebActivity from the login screen when clicked, handing it the risk page address in the
 * string extra named "url". No intent flags are set, so the page opens on top of the login screen.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.UserLoginActivity;
import com.belvalia.temanprima.activity.WebActivity;


public final class OpenRiskPageListener implements View.OnClickListener {

    /**
     * 活动上下文
     */
    public final UserLoginActivity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public OpenRiskPageListener(UserLoginActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "https://pro.lender.example/loan_app/h5/risk/");
        activity.startActivity(intent);
    }

}

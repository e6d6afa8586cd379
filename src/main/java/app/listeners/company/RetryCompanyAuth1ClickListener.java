/*
 * Retries loading the user's details on the first company verification screen. The click hides the
 * error view inside loadPartView, shows the loading view and then calls loadUserDetail again.
 */
package app.listeners.company;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;

public final class RetryCompanyAuth1ClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public RetryCompanyAuth1ClickListener(CompanyAuth1Activity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        //显示等待的
        activity.loadPartView.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        // The loading view is shown before the request starts, so progress shows while the reply
        // is awaited.
        activity.loadPartView.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        //再次请求
        activity.loadUserDetail();
    }

}

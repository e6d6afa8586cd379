/*
 * Retries loading the loan confirmation data. The click hides the error view inside loadPart,
 * shows the loading view and then calls requestConfirmData again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.LoanInfoConfirmActivity;

/**
 * 重试加载的监听器
 */
public final class RetryLoadClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final LoanInfoConfirmActivity activity;

    /**
     * 构造函数
     * @param a 界面
     */
    public RetryLoadClickListener(LoanInfoConfirmActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        //显示等待的
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        // The loading view is switched on before the new request starts, so progress shows while
        // the reply is awaited.
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        //再次请求
        activity.requestConfirmData();
    }

}

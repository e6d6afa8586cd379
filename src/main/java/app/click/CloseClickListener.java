/*
 * Finishes the login activity when the attached view is clicked, so the screen closes and the back
 * stack shows whatever lies beneath it.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.UserLoginActivity;

/**
 * 关闭的监听器
 */
public final class CloseClickListener implements View.OnClickListener {

    /**
     * 当前页面
     */
    public final UserLoginActivity activity;

    /**
     * 构造函数
     * @param a 页面
     */
    public CloseClickListener(UserLoginActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) { activity.finish(); }

}

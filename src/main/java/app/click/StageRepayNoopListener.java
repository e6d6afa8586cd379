/*
 * Click handler with no visible effect, shared through one static instance since it holds no
 * state.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;

import app.account.HomeFragment;

/**
 * 无实际操作的点击回调
 */
public final class StageRepayNoopListener implements View.OnClickListener {
    public static final StageRepayNoopListener instance = new StageRepayNoopListener();

    @Override
    public void onClick(View v) {
        // 只读取字段，结果未被使用
        TextUtils.isEmpty(HomeFragment.hotlineNumber);
    }
}

/*
 * Opens the address picker for the auth screen's region field, hiding the keyboard first so it
 * does not cover the popup.
 */
package app.click;

import android.view.Gravity;
import android.view.View;

import com.belvalia.temanprima.activity.AuthPart3Activity;
import app.picker.AddressPickerPopup;
import app.util.LocationUtils;

/**
 * 打开地址选择器回调
 */
public final class OpenAreaPickerListener implements View.OnClickListener {
    private final AuthPart3Activity activity;

    public OpenAreaPickerListener(AuthPart3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 隐藏输入法
        LocationUtils.hideKeyboard(activity);

        // 初始化地址选择器
        if (null == activity.addressPicker) {
            // Built once and kept on the activity, so repeat clicks reuse the same popup and its
            // AreaSelectCallback.
            activity.addressPicker = new AddressPickerPopup(activity);
            activity.addressPicker.listener = new AreaSelectCallback(activity);
        }

        activity.addressPicker.showAtLocation(activity.regionPicker, Gravity.BOTTOM, 0, 0);
    }
}

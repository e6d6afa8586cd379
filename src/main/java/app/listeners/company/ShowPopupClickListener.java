/*
 * Opens the address picker on the first company verification screen. Every click first runs a
 * location check. The popup is then built once and kept on the activity, with a
 * PopupValuesListener that stores the picked levels. After that it is shown anchored to the bottom
 * of the root view.
 */
package app.listeners.company;

import android.view.Gravity;
import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;

import app.util.LocationUtils;
import app.picker.AddressPickerPopup;

public final class ShowPopupClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public ShowPopupClickListener(CompanyAuth1Activity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        LocationUtils.checkLocation(activity);

        // Later clicks reuse the stored popup and its listener instead of building new ones.
        if (null == activity.addressPicker) {
            activity.addressPicker = new AddressPickerPopup(activity);
            activity.addressPicker.listener = new PopupValuesListener(activity);
        }
        activity.addressPicker.showAtLocation(activity.binding.rootView, Gravity.BOTTOM, 0, 0);
    }

}

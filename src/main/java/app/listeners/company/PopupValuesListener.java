package app.listeners.company;

import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;
import com.belvalia.temanprima.bean.ValueBean;

import app.picker.AddressPickerPopup;

/**
 * 地址的选择监听器
 */
public final class PopupValuesListener implements AddressPickerPopup.OnAddressPickedListener
{
    /**
     * 上下文对象
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public PopupValuesListener(CompanyAuth1Activity a) { this.activity = a; }

    @Override
    public void onAddressPicked(ValueBean province, ValueBean city, ValueBean district, ValueBean street) {
        activity.familyProvinceValue = province;
        activity.familyCityValue = city;
        activity.familyAreaValue = district;
        activity.familyTownValue = street;

        // All four levels are stored before refreshing, so refreshCompanyAddress sees one complete pick.
        activity.refreshCompanyAddress();
    }
}

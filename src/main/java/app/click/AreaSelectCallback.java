/*
 * Receives the four-level address chosen in the address picker, stores province, city, area and
 * town on the auth screen, then has it redraw its region text, in that order so the redraw sees
 * the new values.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart3Activity;
import com.belvalia.temanprima.bean.ValueBean;
import app.picker.AddressPickerPopup;

/**
 * 地址选择回调
 */
public final class AreaSelectCallback implements AddressPickerPopup.OnAddressPickedListener
{
    private final AuthPart3Activity activity;

    public AreaSelectCallback(AuthPart3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAddressPicked(ValueBean province, ValueBean city, ValueBean area, ValueBean town)
    {
        activity.selectedProvince = province;
        activity.selectedCity = city;
        activity.selectedArea = area;
        activity.selectedTown = town;
        activity.updateRegionText();
    }
}

/*
 * Click handler that forwards every click to AuthPart3Activity.showPicker(1). It shares that
 * method with the education and job category handlers, which pass 2 and 3.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.AuthPart3Activity;

/**
 * 收入选择框点击回调
 */
public final class AuthPart3IncomePickerClick implements View.OnClickListener
{
    private final AuthPart3Activity activity;

    public AuthPart3IncomePickerClick(AuthPart3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Type 1 is the monthly income picker, matching case 1 in PickerSelectCallback.
        activity.showPicker(1);
    }
}

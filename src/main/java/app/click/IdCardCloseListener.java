/*
 * Close button on the ID card photo screen: a click finishes the activity at once, with no photo
 * taken or saved here.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.IDCardPhotoTakeActivity;

/**
 * 关闭拍照页面按钮
 */
public final class IdCardCloseListener implements View.OnClickListener
{
    private final IDCardPhotoTakeActivity activity;

    public IdCardCloseListener(IDCardPhotoTakeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}

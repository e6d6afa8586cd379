package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.cashloan.temanprima.R;

/**
 * A spinner dialog. Nothing in the app dismisses it, so the user closes it with back or a tap
 * outside.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}

/*
 * Click listener that shows the fragment's loading dialog. The first click creates the dialog,
 * using the fragment's activity as context and a transparent window background. Later clicks reuse
 * it and do nothing while it is already showing.
 */
package app.base;

import android.view.View;

import app.dialog.LoadingDialog;

public final class FragmentLoadingClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public FragmentLoadingClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
            fragment.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (!fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.show();
        }
    }
}

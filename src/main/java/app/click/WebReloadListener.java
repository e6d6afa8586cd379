/*
 * Reload button for the start agreement web screen: it clears the load-failed flag, reloads the
 * stored page address in the web view, then swaps the error row for the loading row.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.StartArgeementWebActivity;

/**
 * 网页重新加载按钮
 */
public final class WebReloadListener implements View.OnClickListener
{
    private final StartArgeementWebActivity activity;

    public WebReloadListener(StartArgeementWebActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadFailed = false;
        activity.webView.loadUrl(activity.pageUrl);

        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
    }
}

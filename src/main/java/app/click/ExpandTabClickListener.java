/*
 * Toggles one collapsible section on the site group screen. The new state is the opposite of the
 * stored one, a missing title counting as collapsed, and it is written back to the activity's
 * expandState so a later rebuild keeps it. The arrow, the row container and the bottom divider are
 * then updated, the divider showing only when expanded and showDivider is set.
 */
package app.click;

import android.view.View;
import android.widget.ImageView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart6Activity;

public class ExpandTabClickListener implements View.OnClickListener {
    public final AuthPart6Activity activity;
    public final AuthPart6Activity.ExpandGroup section;
    public final View container;
    public final boolean showDivider;

    @Override
    public void onClick(View view) {
        final boolean bExpand = !(activity.expandState.containsKey(section.title)
                ? activity.expandState.get(section.title)
                : false);
        activity.expandState.put(section.title, bExpand);
        ((ImageView) view.findViewById(R.id.expand_arrow)).setImageResource(bExpand ? R.drawable.expand_open : R.drawable.expand_close);
        container.findViewById(R.id.expand_container).setVisibility(bExpand ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.expand_bottom_divider).setVisibility(bExpand && showDivider ? View.VISIBLE : View.GONE);
    }

    public ExpandTabClickListener(AuthPart6Activity activity, AuthPart6Activity.ExpandGroup section, View container, boolean showDivider) {
        this.activity = activity;
        this.section = section;
        this.container = container;
        this.showDivider = showDivider;
    }
}

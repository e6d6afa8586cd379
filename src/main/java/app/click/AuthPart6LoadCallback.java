/*
 * Turns the server's list of site groups into views in the activity's container. onSuccess first
 * parses the ret object into ExpandGroup records holding ExpandChild entries with name, url and
 * status, and stores them on the activity; it then rebuilds the container, reusing spare group
 * views where the activity has them. Groups with one child become a flat row, larger groups become
 * collapsible sections whose open state comes from the activity's expandState map. onError shows
 * the message and switches the load area to its error view.
 */
package app.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart6Activity;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.LocationUtils;

public class AuthPart6LoadCallback implements ApiClient.ApiCallback {
    public final AuthPart6Activity activity;

    @Override
    public void onSuccess(JSONObject result) {
        activity.loadPart.setVisibility(View.GONE);

        // A null result leaves the load area hidden and the container untouched.
        if (result == null) return;

        try {
            JSONObject data = result.getJSONObject("ret");
            Iterator groupNames = data.keys();
            List<AuthPart6Activity.ExpandGroup> groups = new ArrayList<>();

            while (groupNames.hasNext()) {
                // Each key of ret is a group title, and its value must hold a website array.
                String groupName = (String) groupNames.next();
                JSONArray children = data.getJSONObject(groupName).getJSONArray("website");
                AuthPart6Activity.ExpandGroup eg = activity.new ExpandGroup();
                eg.title = groupName;

                List<AuthPart6Activity.ExpandChild> egChildren = new ArrayList<>();
                int childCount = children == null ? 0 : children.length();
                for (int i = 0; i < childCount; i++) {
                    JSONObject obj = children.getJSONObject(i);
                    AuthPart6Activity.ExpandChild ec = activity.new ExpandChild();
                    ec.title = obj.getString("name");
                    ec.url = obj.getString("url");
                    ec.status = obj.getString("status");
                    egChildren.add(ec);
                }
                eg.children = egChildren;
                groups.add(eg);
            }

            // Only replaced when the whole parse succeeds; a JSONException on any group or child
            // keeps the previous list, and the views below are still rebuilt from it.
            activity.groups = groups;
        } catch (JSONException ignored) {
        }

        // Called before the container is refilled; spare views the loop does not reuse are dropped
        // by the two clears at the end.
        activity.recycleViews(activity.container);

        int groupCount = activity.groups == null ? 0 : activity.groups.size();
        for (int i = 0; i < groupCount; i++) {
            AuthPart6Activity.ExpandGroup eg = activity.groups.get(i);
            int childCount = eg.children.size();
            // Empty groups produce no view at all.
            if (childCount == 0) {
                continue;
            } else if (childCount == 1) {
                // A single child is shown flat with no group header, with 15 dp start padding on
                // its first inner view and 15 dp end padding on its second, unlike the zero
                // padding used for rows inside a section.
                FrameLayout item = (FrameLayout) activity.createChildView(eg.children.get(0), true);
                item.getChildAt(0).setPadding(LocationUtils.dpToPx(activity, 15.0F), 0, 0, 0);
                item.getChildAt(1).setPadding(0, 0, LocationUtils.dpToPx(activity, 15.0F), 0);
                activity.container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // The last group never gets a bottom divider; for example with 3 groups only
                // indices 0 and 1 can show one, and only while expanded.
                boolean showDivider = i < groupCount - 1;
                View groupView = null;
                // Takes the first spare group view if one exists, otherwise inflates a new one.
                if (activity.spareGroupViews.size() > 0) {
                    groupView = activity.spareGroupViews.get(0);
                    activity.spareGroupViews.remove(0);
                } else {
                    groupView = LayoutInflater.from(activity).inflate(R.layout.auth6_expand_item_layout, null);
                }
                // The listener keeps this group, its view and the divider flag so a tap toggles
                // the section without rebuilding the list.
                groupView.findViewById(R.id.expand_tab).setOnClickListener(new ExpandTabClickListener(activity, eg, groupView, showDivider));

                // A title missing from expandState starts collapsed.
                boolean bExpand = activity.expandState.containsKey(eg.title) ? activity.expandState.get(eg.title) : false;
                ((TextView) groupView.findViewById(R.id.expand_title)).setText(eg.title);
                ((ImageView) groupView.findViewById(R.id.expand_arrow)).setImageResource(bExpand ? R.drawable.expand_open : R.drawable.expand_close);
                groupView.findViewById(R.id.expand_container).setVisibility(bExpand ? View.VISIBLE : View.GONE);
                groupView.findViewById(R.id.expand_bottom_divider).setVisibility(bExpand && showDivider ? View.VISIBLE : View.GONE);

                LinearLayout container = groupView.findViewById(R.id.expand_container);
                int size = eg.children == null ? 0 : eg.children.size();
                for (int j = 0; j < size; j++) {
                    // The second argument is true for every row but the last; with 3 rows it is
                    // true, true, false.
                    FrameLayout item = (FrameLayout) activity.createChildView(eg.children.get(j), j < size - 1);
                    item.getChildAt(0).setPadding(0, 0, 0, 0);
                    item.getChildAt(1).setPadding(0, 0, 0, 0);
                    container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                activity.container.addView(groupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        activity.spareGroupViews.clear();
        activity.spareChildViews.clear();
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        activity.loadPart.setVisibility(View.VISIBLE);
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
    }

    public AuthPart6LoadCallback(AuthPart6Activity activity) {
        this.activity = activity;
    }
}

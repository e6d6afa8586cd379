/*
 * Lists the authorization items as expandable groups of child rows and opens each child's page in
 * WebActivity. The list is requested again on every onResume through AuthPart6LoadCallback. The
 * activity also builds child rows and recycles views, and both jobs share two pools of spare
 * views, so rows already inflated can be reused instead of inflated again.
 */
package com.belvalia.temanprima.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.base.BaseActivity;
import app.click.AuthPart6SubmitClick;
import app.click.AuthPart6LoadCallback;
import app.click.AuthPart6RetryClick;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthPart6Activity extends BaseActivity {
    public List<ExpandGroup> groups;
    /**
     * These pools are filled by recycleViews and drained by createChildView; a view enters a pool
     * only after it is removed from its parent.
     */
    public final List<View> spareGroupViews = new ArrayList();
    public final List<View> spareChildViews = new ArrayList();
    public LinearLayout container;
    public View loadPart;
    public Map<String, Boolean> expandState = new HashMap();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        this.setContentView(R.layout.activity_auth_part6_layout);
        this.loadPart = this.findViewById(R.id.load_part);
        this.loadPart.findViewById(R.id.load_retry).setOnClickListener(new AuthPart6RetryClick(this));
        this.container = (LinearLayout)this.findViewById(R.id.container);
        this.findViewById(R.id.submit).setOnClickListener(new AuthPart6SubmitClick(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume, not in onCreate, so the list is fetched again whenever the
        // activity returns to the front, for example after WebActivity closes.
        ApiClient.post("/auth/get_auth_list", null, new AuthPart6LoadCallback(this), false);
    }

    public final View createChildView(final AuthPart6Activity.ExpandChild child, boolean showDiv) {
        View v = null;
        // Takes the first spare row if there is one; a new row is inflated with a null parent only
        // when the pool is empty.
        if (this.spareChildViews.size() > 0) {
            v = this.spareChildViews.get(0);
            this.spareChildViews.remove(0);
        }

        if (v == null) {
            v = LayoutInflater.from(this).inflate(R.layout.auth6_expand_child_item_layout, (ViewGroup)null);
        }

        // Default for any status other than RUNNING, FINISHED or FAILED, including null, which
        // equalsIgnoreCase treats as no match.
        int statusColor = -6707793;
        int statusText = R.string.unauth_text;
        if ("RUNNING".equalsIgnoreCase(child.status)) {
            statusColor = -13923591;
            statusText = R.string.authing_text;
        }

        if ("FINISHED".equalsIgnoreCase(child.status)) {
            statusColor = -13923591;
            statusText = R.string.auth_text;
        }

        // a failed status keeps the color chosen above
        if ("FAILED".equalsIgnoreCase(child.status)) {
            statusText = R.string.auth_fail_text;
        }

        ((TextView)v.findViewById(R.id.child_title)).setText(child.title);
        ((TextView)v.findViewById(R.id.child_status)).setText(this.getString(statusText));
        ((TextView)v.findViewById(R.id.child_status)).setTextColor(statusColor);
        v.findViewById(R.id.child_divider).setVisibility(showDiv ? View.VISIBLE : View.GONE);
        // A fresh listener is set each time, so a reused row opens the url of the child it now
        // shows, not the one it showed before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = child.url;
                Intent i = new Intent(AuthPart6Activity.this, WebActivity.class);
                i.putExtra("url", url);
                AuthPart6Activity.this.startActivity(i);
            }
        });
        return v;
    }

    public final void recycleViews(ViewGroup root) {
        // Walks backwards so that removing a child does not shift the indexes still to be visited.
        for(int i = root.getChildCount() - 1; i >= 0; --i) {
            View v = root.getChildAt(i);
            if (v.getId() == R.id.expand_item) {
                // Group rows are emptied first, so their child rows land in spareChildViews and a
                // pooled group keeps no stale children; views with any other id stay in place.
                this.recycleViews((ViewGroup)v.findViewById(R.id.expand_container));
                root.removeView(v);
                this.spareGroupViews.add(v);
            } else if (v.getId() == R.id.expand_child_item) {
                root.removeView(v);
                this.spareChildViews.add(v);
            }
        }

    }

    public class ExpandChild {
        public String title;
        public String url;
        public String status;
    }

    public class ExpandGroup {
        public String title;
        public List<AuthPart6Activity.ExpandChild> children;
    }
}

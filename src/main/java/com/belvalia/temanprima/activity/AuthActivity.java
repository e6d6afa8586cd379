package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.AuthModel;
import app.adapter.AuthAdapter;
import app.base.BaseActivity;
import app.binding.ListLayoutBinding;
import app.camera.AuthFlowNavigator;
import app.camera.AuthFlowNavigator.AuthProgress;
import app.click.AuthActivitySubmitClick;
import app.click.AuthListCallback;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the auth items in a two-column grid and shows the submit button once the active flow's
 * progress is complete.
 */
public class AuthActivity extends BaseActivity {

    public List<AuthModel> authModels = new ArrayList<>();
    /**
     * Points at the live activity from onCreate until onDestroy, and is null otherwise.
     */
    public static AuthActivity instance;

    /**
     * ICONS and TITLES are parallel: index n pairs an icon with a title. Both must keep the five
     * entries the loop below expects.
     */
    public final int[] ICONS = {R.drawable.auth_item1_logo, R.drawable.auth_item2_logo,
            R.drawable.auth_item3_logo, R.drawable.auth_item4_logo, R.drawable.auth_item5_logo};

    public final int[] TITLES = {R.string.auth_item1_text, R.string.auth_item2_text,
            R.string.auth_item3_text, R.string.auth_item4_text, R.string.auth_item5_text};

    public AuthAdapter adapter;
    public ListLayoutBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        View view = getLayoutInflater().inflate(R.layout.activity_auth_layout, null, false);
        int i = R.id.rv;
        RecyclerView recyclerView = view.findViewById(i);
        if (recyclerView != null) {
            i = R.id.submit;
            TextView submitView = view.findViewById(i);
            if (submitView != null) {
                binding = new ListLayoutBinding((LinearLayout) view, recyclerView, submitView);
                setContentView((LinearLayout) view);
                binding.list.setLayoutManager(new GridLayoutManager(this, 2));

                authModels = new ArrayList<>();
                // The type is index + 1. Skipping index 3 outside the extended flow drops type 4
                // and leaves four items with types 1, 2, 3 and 5.
                for (int index = 0; index < 5; index++) {
                    // The fourth auth item is only shown in the extended flow
                    if (index == 3 && !AuthFlowNavigator.extendedFlow) {
                        continue;
                    }
                    AuthModel model = new AuthModel();
                    model.setType(index + 1);
                    model.setDrawable(ICONS[index]);
                    model.setTitle(getString(TITLES[index]));
                    authModels.add(model);
                }

                adapter = new AuthAdapter(this, authModels);
                adapter.selectListener = new AuthActivityListener(this);
                binding.list.setAdapter(adapter);
                findViewById(R.id.submit).setOnClickListener(new AuthActivitySubmitClick(this));
                return;
            }
        } else {
            i = R.id.rv;
        }
        // i names the first missing view, either rv or submit.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume because the flow progress is static state and can change
        // while another screen is open.
        refreshSubmitVisibility();

        // The auth list is re-requested on every resume, with a null body.
        ApiClient.post("/user/get_user_auth_list", null, new AuthListCallback(this), false);
    }

    /**
     * GONE also removes the button's space, so the grid reflows while the flow is incomplete.
     */
    public final void refreshSubmitVisibility() {
        AuthProgress progress = AuthFlowNavigator.extendedFlow
                ? AuthFlowNavigator.extendedProgress
                : AuthFlowNavigator.normalProgress;

        findViewById(R.id.submit).setVisibility(progress.isComplete() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}

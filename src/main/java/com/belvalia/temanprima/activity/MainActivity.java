/*
 * Hosts a two-tab screen whose fragments share one container and are switched by hiding and
 * showing them. onCreate wires both tab wrappers to click listeners, takes each wrapper's first
 * child as its icon and opens tab 1. selectTab creates HomeFragment and MineFragment lazily, each
 * at most once per instance, and updates the focus icons. The static activity field points at the
 * live instance.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cashloan.temanprima.R;

import app.account.HomeFragment;
import app.account.MineFragment;
import app.click.MainTabFirstClick;
import app.click.MainTabSecondClick;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the most recently created instance, set at the start of onCreate and cleared when
     * that instance is destroyed.
     */
    public static Activity activity;

    public HomeFragment tab1Fragment = null;
    public MineFragment tab2Fragment = null;
    public int currentTab = -1;
    public ImageView tab1Icon, tab2Icon;

    /**
     * Returns early for the current tab; currentTab starts at -1, so the first call always
     * proceeds. The icons must be bound before any call. A tabId other than 1 or 2 hides both
     * fragments and unfocuses both icons.
     */
    public final void selectTab(int tabId) {
        if (tabId == currentTab) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // While a field is null, fragments of that type already in the FragmentManager, such as
        // ones restored from saved state, are removed so a new one is not stacked over a stale
        // copy.
        if (tab1Fragment == null || tab2Fragment == null) {
            List<Fragment> fragments = manager.getFragments();
            int count = (fragments == null) ? 0 : fragments.size();
            for (int i = count - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if ((tab1Fragment == null && (fragment instanceof HomeFragment))
                        || (tab2Fragment == null && (fragment instanceof MineFragment))) {
                    transaction.remove(fragment);
                }
            }
        }

        if (tab1Fragment != null) {
            transaction.hide(tab1Fragment);
        }

        if (tab2Fragment != null) {
            transaction.hide(tab2Fragment);
        }

        switch (tabId) {
            case 1: {
                // hide and show do not move a fragment through its lifecycle, so onPause and
                // onResume are called directly. They run at once, before the transaction commits.
                if (tab2Fragment != null) {
                    tab2Fragment.onPause();
                }
                if (tab1Fragment == null) {
                    tab1Fragment = new HomeFragment();
                    transaction.add(R.id.fragment_container, tab1Fragment);
                    transaction.show(tab1Fragment);
                } else {
                    transaction.show(tab1Fragment);
                    tab1Fragment.onResume();
                }
                break;
            }
            case 2: {
                if (tab1Fragment != null) {
                    tab1Fragment.onPause();
                }
                if (tab2Fragment == null) {
                    tab2Fragment = new MineFragment();
                    transaction.add(R.id.fragment_container, tab2Fragment);
                    transaction.show(tab2Fragment);
                } else {
                    tab2Fragment.onResume();
                    transaction.show(tab2Fragment);
                }
                break;
            }
        }

        transaction.commit();

        currentTab = tabId;
        tab1Icon.setImageResource((tabId == 1) ? R.drawable.main_tab1_focus : R.drawable.main_tab1_unfocus);
        tab2Icon.setImageResource((tabId == 2) ? R.drawable.main_tab2_focus : R.drawable.main_tab2_unfocus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);

        ViewGroup tab1Wrap = findViewById(R.id.main_tab1);
        tab1Wrap.setOnClickListener(new MainTabFirstClick(this));
        ViewGroup tab2Wrap = findViewById(R.id.main_tab2);
        tab2Wrap.setOnClickListener(new MainTabSecondClick(this));

        // The ImageView must stay the first child of each wrapper, or this cast fails.
        tab1Icon = (ImageView) tab1Wrap.getChildAt(0);
        tab2Icon = (ImageView) tab2Wrap.getChildAt(0);
        
        selectTab(1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only its own reference, so an older instance destroyed after a newer one started
        // leaves the newer reference in place.
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}

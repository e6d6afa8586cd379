/*
 * Lets the user pick a loan period and then an amount from options loaded from the server.
 * onCreate binds the layout's views and sets up an amount adapter and a period adapter with their
 * click listeners. It then posts a request whose response goes to LoanOptionsLoadCallback, which
 * is given this activity. The public fields periodOptions, amountOptions, selectedPeriodIndex and
 * selectedAmountIndex are shared state: handlers change them and then call updateView, which
 * pushes them into both adapters and the text views. Picking a period swaps amountOptions for that
 * period's own list and resets the amount choice to the first entry.
 */
package com.belvalia.temanprima.activity.company;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.MGView;
import com.belvalia.temanprima.bean.OptionBean;

import app.adapter.AmountAdapter;
import app.adapter.PeriodAdapter;
import app.binding.CompanyLoanOptionsBinding;
import app.listeners.company.LoanOptionsLoadCallback;
import app.listeners.company.OptionsNextClick;
import app.listeners.company.OptionsRetryClick;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CompanyLoanOptionsActivity extends Activity {
    /**
     * Loading overlay inside the layout; its retry button is wired in onCreate.
     */
    public View loadPartView;
    /**
     * Amounts for the selected period. The list starts empty and is replaced by a period's option
     * list when that period is picked; updateView indexes it with selectedAmountIndex.
     */
    public List<OptionBean.OptionListBean> amountOptions = new ArrayList<>();
    /**
     * Periods shown in the grid. onCreate sets it to an empty list, and updateView does nothing
     * while it is null or empty.
     */
    public List<OptionBean> periodOptions;
    public CompanyLoanOptionsBinding binding;
    public AmountAdapter amountAdapter;
    public PeriodAdapter periodAdapter;
    /**
     * Position in periodOptions of the highlighted period; 0 until a period is picked.
     */
    public int selectedPeriodIndex;
    /**
     * Position in amountOptions of the chosen amount; reset to 0 whenever a new period is picked.
     */
    public int selectedAmountIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = getLayoutInflater().inflate(R.layout.activity_company_loan_options, null, false);
        // Binds the layout's views; missingId holds the id of the view looked up last
        int missingId = R.id.amount_gv;
        // Each lookup sits inside the previous one's null check, so the first missing view ends
        // the chain and missingId names it for the exception below.
        RecyclerView amountList = contentView.findViewById(R.id.amount_gv);
        if (amountList != null) {
            missingId = R.id.apply_amount;
            TextView applyAmountView = contentView.findViewById(R.id.apply_amount);
            if (applyAmountView != null) {
                missingId = R.id.increase_credit_tv;
                TextView increaseCreditView = contentView.findViewById(R.id.increase_credit_tv);
                if (increaseCreditView != null) {
                    missingId = R.id.period_gv;
                    MGView periodGrid = contentView.findViewById(R.id.period_gv);
                    if (periodGrid != null) {
                        missingId = R.id.real_amount_tip;
                        TextView realAmountTipView = contentView.findViewById(R.id.real_amount_tip);
                        if (realAmountTipView != null) {
                            TextView submitView = contentView.findViewById(R.id.submit);
                            if (submitView != null) {
                                // The inflated root is cast to FrameLayout, so the layout's root
                                // element must be one or the cast throws.
                                FrameLayout rootLayout = (FrameLayout) contentView;
                                binding = new CompanyLoanOptionsBinding(rootLayout, amountList, applyAmountView,
                                        increaseCreditView, periodGrid, realAmountTipView, submitView);
                                // The content view is set before the activity-level findViewById
                                // calls below, which would return null otherwise.
                                setContentView(rootLayout);

                                loadPartView = findViewById(R.id.load_part);

                                loadPartView.findViewById(R.id.load_retry).setOnClickListener(new OptionsRetryClick(this));

                                // The adapter starts with the same list object as amountOptions;
                                // later replacements of the field reach the adapter only through
                                // updateView.
                                amountAdapter = new AmountAdapter(this, amountOptions, 0);

                                binding.list.setAdapter(amountAdapter);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                                binding.list.setLayoutManager(layoutManager);

                                // AmountClickListener reads the activity through this listener.
                                amountAdapter.selectListener = new CompanyLoanOptionsSelectListener(this);

                                // A fresh empty list, so updateView returns early until this list
                                // holds periods.
                                periodOptions = new ArrayList<>();
                                periodAdapter = new PeriodAdapter(this, periodOptions, 0);
                                binding.gridView.setAdapter(periodAdapter);
                                binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A period that is not optional only shows the period_tip
                                        // toast and leaves the current selection as it was.
                                        if (!periodOptions.get(position).isOptional()) {
                                            Toast.makeText(CompanyLoanOptionsActivity.this, R.string.period_tip, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        selectedPeriodIndex = position;
                                        // Example: tapping position 2 makes the third period's
                                        // option list the amount list, and the next line selects
                                        // its first amount.
                                        amountOptions = periodOptions.get(position).getOptionList();
                                        selectedAmountIndex = 0;
                                        updateView();
                                    }
                                });

                                findViewById(R.id.submit).setOnClickListener(new OptionsNextClick(this));
                                // Sent only after every listener is in place; the request has no
                                // body.
                                ApiClient.post("/company/get_company_loan_option", null, new LoanOptionsLoadCallback(this), false);
                                return;
                            }
                            missingId = R.id.submit;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public void updateView() {
        if (periodOptions == null || periodOptions.size() == 0) {
            return;
        }
        // Expects selectedAmountIndex to be a valid position in amountOptions.
        OptionBean.OptionListBean listBean = amountOptions.get(selectedAmountIndex);
        binding.applyAmount.setText(String.valueOf(listBean.getOptionAmount()));
        binding.realAmountTip.setText(String.format(getString(R.string.expect_amount_tip), String.valueOf(listBean.getOptionAmount())));

        // Both adapters get the current lists and positions before they are notified, so what they
        // draw matches the fields.
        amountAdapter.items = amountOptions;
        amountAdapter.selectedIndex = selectedAmountIndex;
        amountAdapter.notifyDataSetChanged();
        periodAdapter.options = periodOptions;
        periodAdapter.selectedPosition = selectedPeriodIndex;
        periodAdapter.notifyDataSetChanged();

        // Example: with 4 amounts and index 1, the tip uses the amount at index 2; at index 3
        // nextIndex would be 4, so it is clamped to 3 and the tip repeats the current amount.
        int nextIndex = selectedAmountIndex + 1;
        if (nextIndex >= amountOptions.size()) {
            nextIndex = amountOptions.size() - 1;
        }

        binding.increaseCreditTv.setText(String.format(getString(R.string.increase_credit_tip), amountOptions.get(nextIndex).getOptionAmount()));

    }

    /**
     * Both lifecycle overrides only call the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

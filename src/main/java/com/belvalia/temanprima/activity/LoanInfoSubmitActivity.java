/*
 * Lets the user pick a loan term and an amount before applying. loadLoanOptions fetches the term
 * options and the loan-use list, builds one tile per option in up to three rows, and then keeps or
 * picks the selected option. After that, updateAmountSeekBar sizes the seek bar for the option,
 * and updateAmountDisplay shows the amount and the amount left after fees. Moving the seek bar
 * changes selectedOption.selectedAmount in steps of 100000 above the option minimum and refreshes
 * the display. selectedOption and selectedView are state shared by the load callback, the seek bar
 * listener and the click listeners built with this activity.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.util.LocationUtils;
import app.click.LoanOptionSelectClick;
import app.click.LoanInfoPickerClick;
import app.click.LoanInfoRetryClick;
import app.click.LoanInfoConfirmClick;
import app.dialog.OptionPickerDialog;
import app.network.ApiClient;
import app.base.BaseActivity;
import app.camera.AuthFlowNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * Function : 申请贷款一页
 */
public class LoanInfoSubmitActivity extends BaseActivity {

    public View loadPart;

    /**
     * Null until the first successful load, then replaced by each parsed option list.
     */
    public List<LoanOption> loanOptions = null;

    public SeekBar amountSeekBar;

    public TextView applyAmountText;

    public TextView realAmountTip;

    public TextView stageText;

    /**
     * The tile for selectedOption. The two are reset or chosen again together whenever the options
     * are reloaded.
     */
    public TextView selectedView = null;

    public PickerItem pickerItem;

    public LinearLayout dayItem1;

    public LinearLayout dayItem2;

    public LinearLayout dayItem3;

    /**
     * The option whose amount and terms are shown. It is null when no option can be selected.
     */
    public LoanOption selectedOption = null;

    /**
     * Loan uses from use_list, each keyed by its position written as a string.
     */
    public List<ValueBean> useList = new ArrayList<>();

    public OptionPickerDialog usePickerDialog = null;

    /**
     * One term option from option_list, kept as the server's strings. minValue, maxValue, period
     * and rate are parsed into numbers only when amounts are computed. A selectedAmount of 0 means
     * no amount has been chosen yet.
     */
    public static class LoanOption {
        public String loanOptionId;
        public String period;
        public String periodUnit;
        public String minValue;
        public String maxValue;
        public String interestMethod;
        public String rate;
        /**
         * Zero, which is also the value used when the server omits the key, leaves the option's
         * tile disabled.
         */
        public int isSelective = 0;
        public String remindTip;
        public int selectedAmount;
        public String repayStage = "1";
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_info_submit_layout);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new LoanInfoRetryClick(this));
        amountSeekBar = findViewById(R.id.seekBar);
        amountSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes that happen while no option is selected are ignored.
                if (selectedOption == null) {
                    return;
                }
                // Each step adds 100000 to the minimum. With a minimum of 500000, progress 3 gives
                // 800000.
                int amount = Integer.valueOf(selectedOption.minValue) + progress * 100000;
                selectedOption.selectedAmount = amount;
                updateAmountDisplay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        applyAmountText = findViewById(R.id.apply_amount);
        realAmountTip = findViewById(R.id.real_amount_tip);
        stageText = findViewById(R.id.stage_tv);
        pickerItem = findViewById(R.id.picker_item);
        pickerItem.setOnClickListener(new LoanInfoPickerClick(this));
        dayItem1 = findViewById(R.id.day_item1);
        dayItem2 = findViewById(R.id.day_item2);
        dayItem3 = findViewById(R.id.day_item3);
        findViewById(R.id.submit).setOnClickListener(new LoanInfoConfirmClick(this));
        loadLoanOptions();
    }

    public final void loadLoanOptions() {
        JSONObject jsonObject = new JSONObject();
        try {
            // apply_type is always sent here, as driver or normal depending on the extended flow.
            jsonObject.put("apply_type", AuthFlowNavigator.extendedFlow ? "driver" : "normal");
        } catch (JSONException e) {
        }
        ApiClient.post("/loan/get_loan_options", jsonObject.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                loadPart.setVisibility(View.GONE);
                if (response == null) return;
                try {
                    JSONObject retJson = response.getJSONObject("ret");
                    List<LoanOption> options = new ArrayList<>();
                    parseLoanOptions(retJson, options);
                    // loanOptions is replaced as soon as the options parse, before use_list is
                    // read. If use_list then fails to parse, the new options stay stored, useList
                    // is unchanged, and the tiles are not rebuilt.
                    loanOptions = options;
                    List<ValueBean> listStrData = new ArrayList<>();
                    JSONArray dataArray = retJson.isNull("use_list") ? null : retJson.getJSONArray("use_list");
                    int count = dataArray == null ? 0 : dataArray.length();
                    for (int index = 0; index < count; index++) {
                        String title = dataArray.getString(index);
                        // The position doubles as the key, so the keys run 0, 1, 2 in server
                        // order.
                        listStrData.add(new ValueBean(String.valueOf(index), title));
                    }
                    useList = listStrData;
                } catch (JSONException e) {
                    onError(getString(R.string.load_error));
                    return;
                }
                // update views 选择天数
                dayItem1.removeAllViews();
                // Every reload clears all three rows and hides the second and third. A row is
                // shown again only when an option is placed in it.
                dayItem2.removeAllViews();
                dayItem3.removeAllViews();
                dayItem2.setVisibility(View.GONE);
                dayItem3.setVisibility(View.GONE);
                // selectedView is cleared because the old tiles are gone. selectedOption is kept
                // so that the same option id can be selected again from the new list.
                selectedView = null;
                LoanOption firstEnableOption = null;
                TextView firstEnableView = null;
                int dataSize = loanOptions == null ? 0 : loanOptions.size();
                // Four tiles fit in each row: the screen width minus 75 dp is split four ways, and
                // each tile gets a 5 dp left margin. On a 1080 px screen where 75 dp is 225 px,
                // each tile is (1080 - 225) / 4 = 213 px wide.
                int itemWidth = (LocationUtils.getScreenWidth(LoanInfoSubmitActivity.this) - LocationUtils.dpToPx(LoanInfoSubmitActivity.this, 75)) / 4;
                LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                itemParam.leftMargin = LocationUtils.dpToPx(LoanInfoSubmitActivity.this, 5);
                for (int index = 0; index < dataSize; index++) {
                    final LoanOption option = loanOptions.get(index);
                    // The tile is inflated without a parent, so its size comes from the itemParam
                    // passed to addView.
                    final TextView tvItem = (TextView) LayoutInflater.from(LoanInfoSubmitActivity.this).inflate(R.layout.loan_submit_select_days_item, null);
                    tvItem.setText(option.period + " " + option.periodUnit);
                    // Only options with a non-zero is_selective get a click listener; the other
                    // tiles are disabled.
                    if (option.isSelective != 0) {
                        tvItem.setOnClickListener(new LoanOptionSelectClick(LoanInfoSubmitActivity.this, option, tvItem));
                    } else {
                        tvItem.setEnabled(false);
                    }
                    // A previous selection is matched by id, ignoring case, and replaced by the
                    // freshly parsed object. Its selectedAmount therefore starts again at 0, and
                    // the display falls back to the minimum.
                    if (selectedOption != null && option.loanOptionId.equalsIgnoreCase(selectedOption.loanOptionId)) {
                        if (option.isSelective > 0) {
                            selectedOption = option;
                            selectedView = tvItem;
                        }
                    }
                    // The first selectable option in server order is remembered as the fallback
                    // choice. The other tiles get a different text colour.
                    if (option.isSelective > 0) {
                        if (firstEnableOption == null) {
                            firstEnableOption = option;
                            firstEnableView = tvItem;
                        }
                    } else {
                        tvItem.setTextColor(0xFF99A5AF);
                    }
                    // Indexes 0 to 3 fill the first row and 4 to 7 the second. The third row takes
                    // every index from 8 upwards, with no limit.
                    if (index >= 0 && index < 4) {
                        dayItem1.addView(tvItem, itemParam);
                    } else if (index >= 4 && index < 8) {
                        dayItem2.addView(tvItem, itemParam);
                        dayItem2.setVisibility(View.VISIBLE);
                    } else if (index >= 8) {
                        dayItem3.addView(tvItem, itemParam);
                        dayItem3.setVisibility(View.VISIBLE);
                    }
                }
                // The earlier choice is kept only if it was found again and can be selected.
                if (selectedOption != null && selectedView != null) {
                    selectedView.setSelected(true);
                    selectedView.setTextColor(0xFFFFFFFF);
                } else {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedView.setTextColor(0xFF2D4457);
                    }
                    // Otherwise the first selectable option is chosen. If there is none, both
                    // values stay null and the seek bar and display show their empty state.
                    selectedOption = firstEnableOption;
                    selectedView = firstEnableView;
                    if (selectedView != null) {
                        selectedView.setSelected(true);
                        selectedView.setTextColor(0xFFFFFFFF);
                    }
                }
                // setProgress notifies the listener only when the value changes, so
                // updateAmountDisplay is also called directly to refresh the labels in every case.
                updateAmountSeekBar();
                updateAmountDisplay();
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(LoanInfoSubmitActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    public final void updateAmountDisplay() {
        if (selectedOption == null) {
            // With no option, the amount label shows a fixed placeholder and the tip is cleared,
            // while stageText keeps its previous text.
            applyAmountText.setText("0,000");
            realAmountTip.setText("");
        } else {
            stageText.setText(String.format(getString(R.string.period), selectedOption.repayStage));
            // An unset amount of 0 falls back to the option minimum, and that minimum is stored so
            // the seek bar and later displays agree with it.
            int caseAmount = selectedOption.selectedAmount > 0 ? selectedOption.selectedAmount : Integer.valueOf(selectedOption.minValue);
            selectedOption.selectedAmount = caseAmount;
            applyAmountText.setText(String.valueOf(caseAmount));
            double realAmount = 0;
            // For day, the fee is amount times period times rate, rounded up. With an amount of
            // 1000000, a period of 7 and a rate of 0.001, the fee is 7000 and the result is
            // 993000.0. The long cast keeps amount times period from overflowing int.
            if (selectedOption.interestMethod.equals("day")) {
                realAmount = caseAmount - Math.ceil((long) caseAmount * Integer.valueOf(selectedOption.period) * Double.valueOf(selectedOption.rate));
            } else if (selectedOption.interestMethod.equals("total")) {
                // For total, the fee is amount times rate, rounded up, so 1000000 at a rate of 0.2
                // gives 800000.0. Any other method leaves the result at 0.
                realAmount = caseAmount - Math.ceil(caseAmount * Double.valueOf(selectedOption.rate));
            }
            // The double is appended as it is, so the tip ends in a value such as 993000.0.
            realAmountTip.setText(selectedOption.remindTip + realAmount);
        }
    }

    public final void updateAmountSeekBar() {
        int max = 0;
        int progress = 0;
        if (selectedOption != null) {
            // Integer division counts whole steps of 100000. A minimum of 500000 and a maximum of
            // 2000000 give a max of 15, and a range that is not a multiple of 100000 drops the
            // remainder.
            max = (Integer.valueOf(selectedOption.maxValue) - Integer.valueOf(selectedOption.minValue)) / 100000;
            progress = (selectedOption.selectedAmount - Integer.valueOf(selectedOption.minValue)) / 100000;
            // A selectedAmount of 0, or any amount below the minimum, gives a negative step count,
            // which is clamped to 0.
            progress = Math.max(0, progress);
            amountSeekBar.setMax(max);
        } else {
            // With no option the bar has no range, and the progress is set to 0.
            amountSeekBar.setMax(0);
        }
        amountSeekBar.setProgress(progress);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A malformed entry makes this throw, and the caller then reports the load error. Options
     * added before the failure are dropped, because the caller assigns loanOptions only after this
     * method returns.
     */
    private void parseLoanOptions(JSONObject retJson, List<LoanOption> options) throws JSONException {
        JSONArray planArray = retJson.isNull("option_list") ? null : retJson.getJSONArray("option_list");
        int count = planArray == null ? 0 : planArray.length();
        for (int index = 0; index < count; index++) {
            JSONObject planObject = planArray.getJSONObject(index);
            LoanOption planData = new LoanOption();
            planData.isSelective = planObject.isNull("is_selective") ? 0 : planObject.getInt("is_selective");
            planData.loanOptionId = planObject.isNull("loan_option_id") ? null : planObject.getString("loan_option_id");
            planData.period = planObject.isNull("option_period") ? null : planObject.getString("option_period");
            planData.periodUnit = planObject.isNull("period_unit") ? null : planObject.getString("period_unit");
            planData.minValue = planObject.isNull("option_min_value") ? null : planObject.getString("option_min_value");
            planData.maxValue = planObject.isNull("option_max_value") ? null : planObject.getString("option_max_value");
            if (!planObject.isNull("service_fee_rate")) {
                planObject.getString("service_fee_rate");
            }
            planData.interestMethod = planObject.isNull("interest_calculate_method") ? null : planObject.getString("interest_calculate_method");
            if (!planObject.isNull("interest_rate")) {
                planObject.getString("interest_rate");
            }
            planData.rate = planObject.isNull("rate") ? null : planObject.getString("rate");
            planData.remindTip = planObject.isNull("remind_tip") ? null : planObject.getString("remind_tip");
            // A missing repay_stage defaults to "1", the same value as the field initialiser.
            planData.repayStage = planObject.isNull("repay_stage") ? "1" : planObject.getString("repay_stage");
            options.add(planData);
        }
    }
}

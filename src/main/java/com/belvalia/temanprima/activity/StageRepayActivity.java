/*
 * Shows one stage of a loan repayment. onCreate reads repay_type, order_no and repay_bank from the
 * intent, inflates the layout and checks each required view, throwing with the resource name of
 * the first one missing. It then fills RepayDetailBinding, sets up the static parts and calls
 * loadRepayData. That method posts the parameters with stage_repay "1", copies the response into
 * String fields and then into the TextViews. Views are reached both through the binding and
 * through fields set after setContentView, and loadRepayData uses both, so it may only run after
 * onCreate has set them up.
 */
package com.belvalia.temanprima.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.account.HomeFragment;
import app.base.BaseActivity;
import app.binding.RepayDetailBinding;
import app.click.HelpWebOpenListener;
import app.click.StageRepayNoopListener;
import app.click.StageRepayRefreshListener;
import app.network.ApiClient;
import app.util.HtmlTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StageRepayActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public String orderNo;
    public TextView repayChannelName;
    public String repayEndTime;
    /**
     * These String fields hold the last parsed response; null means the key was missing or JSON
     * null.
     */
    public String repayBankName = null;
    public String paymentChannel = null;
    public String repayAmount = null;
    public String vaCode = null;
    public String vaExpireTime = null;
    public String accountName = null;
    /**
     * Request parameters taken from intent extras; a missing extra leaves them null.
     */
    public String repayBankParam = null;
    public String repayTypeParam = null;
    public TextView repayMoney = null;
    public TextView repayDate = null;
    public TextView repayType = null;
    public TextView repayTypeValue = null;
    public TextView vaId = null;
    public TextView vaTip = null;
    public TextView repayToAccount = null;
    /**
     * The three next-stage fields parse to an empty string rather than null when absent, and the
     * next-stage line is tested with TextUtils.isEmpty.
     */
    public String nextStageRepayDate = null;
    public String nextStageRepayAmount = null;
    public String stageRepayTip = null;
    /**
     * Assigned only in onCreate, once every required view has been found, and dereferenced by
     * loadRepayData.
     */
    public RepayDetailBinding layoutBinding = null;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Every value in the response overwrites the fields, and on success all the bound texts are
     * rewritten.
     */
    public final void loadRepayData() {
        JSONObject data = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a missing intent extra is left
            // out of the request rather than sent as null.
            data.put("repay_type", this.repayTypeParam);
            data.put("order_no", this.orderNo);
            data.put("repay_bank", this.repayBankParam);
            // Always sent as the string "1" by this screen.
            data.put("stage_repay", "1");
        } catch (JSONException e) {
        }
        ApiClient.post("/loan/get_repayment_data", data.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null body returns early, with no toast, and leaves whatever text the views
                // already show.
                if (jsonObject == null) {
                    return;
                }
                try {
                    JSONObject repayInfo = jsonObject.getJSONObject("ret");
                    // isNull is true both for a missing key and for a JSON null, so either case
                    // stores null here.
                    StageRepayActivity.this.repayEndTime = repayInfo.isNull("repay_end_time") ? null : repayInfo.getString("repay_end_time");
                    StageRepayActivity.this.repayAmount = repayInfo.isNull("repay_amount") ? null : repayInfo.getString("repay_amount");
                    StageRepayActivity.this.vaCode = repayInfo.isNull("va_code") ? null : repayInfo.getString("va_code");
                    StageRepayActivity.this.repayBankName = repayInfo.isNull("repay_bank") ? null : repayInfo.getString("repay_bank");
                    StageRepayActivity.this.vaExpireTime = repayInfo.isNull("va_expire_time") ? null : repayInfo.getString("va_expire_time");
                    StageRepayActivity.this.accountName = repayInfo.isNull("account_name") ? null : repayInfo.getString("account_name");
                    StageRepayActivity.this.paymentChannel = repayInfo.isNull("payment_channel") ? null : repayInfo.getString("payment_channel");
                    StageRepayActivity.this.nextStageRepayDate = repayInfo.isNull("next_stage_repay_date") ? "" : repayInfo.getString("next_stage_repay_date");
                    StageRepayActivity.this.nextStageRepayAmount = repayInfo.isNull("next_stage_repay_amount") ? "" : repayInfo.getString("next_stage_repay_amount");
                    StageRepayActivity.this.stageRepayTip = repayInfo.isNull("stage_repay_tip") ? "" : repayInfo.getString("stage_repay_tip");
                } catch (JSONException e2) {
                    // A missing or non-object "ret" goes to this callback's own onError, so the
                    // user gets the load_error toast and the views keep their old values.
                    onError(getString(R.string.load_error));
                    return;
                }
                // TextView shows a null text as empty, so null fields blank their views.
                StageRepayActivity.this.repayMoney.setText(StageRepayActivity.this.repayAmount);
                StageRepayActivity.this.repayDate.setText(StageRepayActivity.this.repayEndTime);
                StageRepayActivity.this.repayTypeValue.setText(StageRepayActivity.this.repayBankName);
                StageRepayActivity.this.vaId.setText(StageRepayActivity.this.vaCode);
                // The tip is rebuilt from a builder seeded with "*". When the expiry is absent,
                // the text is cleared so an older value does not stay after a reload.
                if (StageRepayActivity.this.vaExpireTime != null) {
                    HtmlTextUtils.appendAndSet(HtmlTextUtils.newBuilder("*"), StageRepayActivity.this.vaExpireTime, StageRepayActivity.this.vaTip);
                } else {
                    StageRepayActivity.this.vaTip.setText("");
                }
                StageRepayActivity.this.repayChannelName.setText(StageRepayActivity.this.paymentChannel);
                StageRepayActivity.this.repayToAccount.setText(StageRepayActivity.this.accountName);
                StageRepayActivity.this.layoutBinding.repayTipTv.setText(StageRepayActivity.this.stageRepayTip);
                // The next-stage line needs both a date and an amount; if either is empty it is
                // cleared and removed from the layout with GONE.
                if (TextUtils.isEmpty(StageRepayActivity.this.nextStageRepayDate) || TextUtils.isEmpty(StageRepayActivity.this.nextStageRepayAmount)) {
                    StageRepayActivity.this.layoutBinding.nextStageTv.setText("");
                    StageRepayActivity.this.layoutBinding.nextStageTv.setVisibility(View.GONE);
                } else {
                    // The repay_tip format takes the date first and the amount second.
                    String nextStage = String.format(StageRepayActivity.this.getString(R.string.repay_tip), StageRepayActivity.this.nextStageRepayDate, StageRepayActivity.this.nextStageRepayAmount);
                    StageRepayActivity.this.layoutBinding.nextStageTv.setText(nextStage);
                    StageRepayActivity.this.layoutBinding.nextStageTv.setVisibility(View.VISIBLE);
                }
                StageRepayActivity.this.layoutBinding.repayAttentionTv.setText(String.format(StageRepayActivity.this.getString(R.string.repay_tip2), StageRepayActivity.this.repayAmount));
            }

            @Override
            public void onError(String error) {
                // Errors only toast; unlike the web and sign screens there is no retry overlay,
                // and fields keep their previous values.
                Toast.makeText(StageRepayActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(-394501));
        // These extras feed every loadRepayData request for the life of the activity.
        this.repayTypeParam = getIntent().getStringExtra("repay_type");
        this.orderNo = getIntent().getStringExtra("order_no");
        this.repayBankParam = getIntent().getStringExtra("repay_bank");
        // Inflated with no parent and not attached, so every child can be checked before anything
        // is shown.
        View view = getLayoutInflater().inflate(R.layout.activity_stage_repay, null, false);
        // Each lookup records its id first so a missing view can be named in the exception below.
        int i = R.id.divider4;
        View divider4 = view.findViewById(R.id.divider4);
        if (divider4 != null) {
            i = R.id.divider5;
            View divider5 = view.findViewById(R.id.divider5);
            if (divider5 != null) {
                i = R.id.hotline;
                TextView hotline = (TextView) view.findViewById(R.id.hotline);
                if (hotline != null) {
                    i = R.id.hotline_item;
                    LinearLayout hotlineItem = (LinearLayout) view.findViewById(R.id.hotline_item);
                    if (hotlineItem != null) {
                        i = R.id.item5;
                        LinearLayout item5 = (LinearLayout) view.findViewById(R.id.item5);
                        if (item5 != null) {
                            i = R.id.item6;
                            LinearLayout item6 = (LinearLayout) view.findViewById(R.id.item6);
                            if (item6 != null) {
                                i = R.id.next_stage_tv;
                                TextView nextStageTv = (TextView) view.findViewById(R.id.next_stage_tv);
                                if (nextStageTv != null) {
                                    i = R.id.repay_attention_tv;
                                    TextView repayAttentionTv = (TextView) view.findViewById(R.id.repay_attention_tv);
                                    if (repayAttentionTv != null) {
                                        i = R.id.repay_channel_name;
                                        TextView repayChannelName = (TextView) view.findViewById(R.id.repay_channel_name);
                                        if (repayChannelName != null) {
                                            i = R.id.repay_date;
                                            TextView repayDate = (TextView) view.findViewById(R.id.repay_date);
                                            if (repayDate != null) {
                                                i = R.id.repay_help;
                                                TextView repayHelp = (TextView) view.findViewById(R.id.repay_help);
                                                if (repayHelp != null) {
                                                    i = R.id.repay_money;
                                                    TextView repayMoney = (TextView) view.findViewById(R.id.repay_money);
                                                    if (repayMoney != null) {
                                                        i = R.id.repay_tip_tv;
                                                        TextView repayTipTv = (TextView) view.findViewById(R.id.repay_tip_tv);
                                                        if (repayTipTv != null) {
                                                            i = R.id.repay_to_account;
                                                            TextView repayToAccount = (TextView) view.findViewById(R.id.repay_to_account);
                                                            if (repayToAccount != null) {
                                                                i = R.id.repay_type;
                                                                TextView repayType = (TextView) view.findViewById(R.id.repay_type);
                                                                if (repayType != null) {
                                                                    i = R.id.repay_type_value;
                                                                    TextView repayTypeValue = (TextView) view.findViewById(R.id.repay_type_value);
                                                                    if (repayTypeValue != null) {
                                                                        i = R.id.stage_btn;
                                                                        TextView stageBtn = (TextView) view.findViewById(R.id.stage_btn);
                                                                        if (stageBtn != null) {
                                                                            i = R.id.va_id;
                                                                            TextView vaId = (TextView) view.findViewById(R.id.va_id);
                                                                            if (vaId != null) {
                                                                                i = R.id.va_refresh;
                                                                                LinearLayout vaRefresh = (LinearLayout) view.findViewById(R.id.va_refresh);
                                                                                if (vaRefresh != null) {
                                                                                    i = R.id.va_tip;
                                                                                    TextView vaTip = (TextView) view.findViewById(R.id.va_tip);
                                                                                    if (vaTip != null) {
                                                                                        // Reached only when all twenty views exist. The root
                                                                                        // is cast to LinearLayout, so a layout with another
                                                                                        // root type throws ClassCastException here.
                                                                                        this.layoutBinding = new RepayDetailBinding((LinearLayout) view, divider4, divider5, hotline, hotlineItem, item5, item6, nextStageTv, repayAttentionTv, repayChannelName, repayDate, repayHelp, repayMoney, repayTipTv, repayToAccount, repayType, repayTypeValue, stageBtn, vaId, vaRefresh, vaTip);
                                                                                        // The same inflated view is set as content, so the
                                                                                        // findViewById calls below return the instances
                                                                                        // already held by the binding.
                                                                                        setContentView(view);
                                                                                        // These fields duplicate some binding references;
                                                                                        // loadRepayData writes through both kinds.
                                                                                        this.repayMoney = (TextView) findViewById(R.id.repay_money);
                                                                                        this.repayDate = (TextView) findViewById(R.id.repay_date);
                                                                                        this.repayType = (TextView) findViewById(R.id.repay_type);
                                                                                        this.repayTypeValue = (TextView) findViewById(R.id.repay_type_value);
                                                                                        this.vaId = (TextView) findViewById(R.id.va_id);
                                                                                        this.vaTip = (TextView) findViewById(R.id.va_tip);
                                                                                        this.repayChannelName = (TextView) findViewById(R.id.repay_channel_name);
                                                                                        this.repayToAccount = (TextView) findViewById(R.id.repay_to_account);
                                                                                        findViewById(R.id.va_refresh).setOnClickListener(new StageRepayRefreshListener(this));
                                                                                        // Only the exact string "1" selects the bank label
                                                                                        // and hides the two dividers and items 5 and 6. Any
                                                                                        // other value, null included, shows the other label
                                                                                        // and keeps them visible.
                                                                                        if ("1".equals(this.repayTypeParam)) {
                                                                                            this.repayType.setText(R.string.repay_bank);
                                                                                            findViewById(R.id.divider4).setVisibility(View.GONE);
                                                                                            findViewById(R.id.divider5).setVisibility(View.GONE);
                                                                                            findViewById(R.id.item5).setVisibility(View.GONE);
                                                                                            findViewById(R.id.item6).setVisibility(View.GONE);
                                                                                        } else {
                                                                                            this.repayType.setText(R.string.repay_bianlidian);
                                                                                            findViewById(R.id.divider4).setVisibility(View.VISIBLE);
                                                                                            findViewById(R.id.divider5).setVisibility(View.VISIBLE);
                                                                                            findViewById(R.id.item5).setVisibility(View.VISIBLE);
                                                                                            findViewById(R.id.item6).setVisibility(View.VISIBLE);
                                                                                        }
                                                                                        TextView t = (TextView) findViewById(R.id.hotline);
                                                                                        // The hotline number is wrapped in a font tag inside
                                                                                        // the repay_hotline_tip format, and Html.fromHtml
                                                                                        // turns the result into a coloured span.
                                                                                        String phoneText = String.format(getString(R.string.repay_hotline_tip), HtmlTextUtils.appendAndJoin(HtmlTextUtils.newBuilder("<font color='#FF9800'>"), HomeFragment.hotlineNumber, "</font>"));
                                                                                        t.setText(Html.fromHtml(phoneText));
                                                                                        t.setOnClickListener(StageRepayNoopListener.instance);
                                                                                        // With no hotline number the row becomes INVISIBLE,
                                                                                        // not GONE, so it keeps its space in the layout.
                                                                                        if (TextUtils.isEmpty(HomeFragment.hotlineNumber)) {
                                                                                            findViewById(R.id.hotline_item).setVisibility(View.INVISIBLE);
                                                                                        } else {
                                                                                            findViewById(R.id.hotline_item).setVisibility(View.VISIBLE);
                                                                                        }
                                                                                        findViewById(R.id.repay_help).setOnClickListener(new HelpWebOpenListener(this));
                                                                                        // The stage button is relabelled with
                                                                                        // repay_in_advance and only closes this screen.
                                                                                        this.layoutBinding.stageBtn.setText(getString(R.string.repay_in_advance));
                                                                                        this.layoutBinding.stageBtn.setOnClickListener(new View.OnClickListener() {
                                                                                            @Override
                                                                                            public void onClick(View v) {
                                                                                                StageRepayActivity.this.finish();
                                                                                            }
                                                                                        });
                                                                                        // Called last, so every view field and the binding
                                                                                        // it writes to is already assigned.
                                                                                        loadRepayData();
                                                                                        // Returning here skips the throw that follows the
                                                                                        // nested checks.
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the last lookup tried, so it names the first missing view. For
        // example, if repay_date is absent, i is R.id.repay_date and getResourceName gives its
        // full package, type and entry name.
        String name = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        // Thrown from onCreate, so a layout missing any required view stops the activity from
        // starting.
        throw new NullPointerException(name);
    }
}

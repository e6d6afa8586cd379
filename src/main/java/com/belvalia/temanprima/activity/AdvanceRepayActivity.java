package com.belvalia.temanprima.activity;

import android.content.Intent;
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
import app.click.AdvanceRepayHelpClick;
import app.click.AdvanceRepayRefreshClick;
import app.click.EmptyClickListener;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the repayment details of one order. The order is identified by the intent extras
 * "repay_type", "order_no" and "repay_bank", and the details are fetched from
 * "/loan/get_repayment_data".
 */
public class AdvanceRepayActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public TextView repayMoneyView;
    public TextView repayDateView;
    public TextView repayTypeView;
    public TextView repayTypeValueView;
    public TextView vaIdView;
    public TextView vaTipView;
    public TextView repayChannelNameView;
    public TextView repayToAccountView;
    public RepayDetailBinding binding;

    public String repayType;
    public String orderNo;
    public String repayBank;
    public String repayEndTime;
    public String repayAmount;
    public String vaCode;
    public String bankName;
    public String vaExpireTime;
    public String paymentChannel;
    public String accountName;
    public String stageRepayTip;


    /**
     * Posts the three intent extras and fills the detail views from the "ret" object of the
     * response. On error the message is shown as a short toast.
     */
    public final void loadRepayData() {
        JSONObject object = new JSONObject();
        try {
            // A null extra removes its key from the JSON body rather than sending a JSON null.
            object.put("repay_type", repayType);
            object.put("order_no", orderNo);
            object.put("repay_bank", repayBank);

        } catch (JSONException e) {

        }


        ApiClient.post("/loan/get_repayment_data", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A null response leaves every view unchanged.
                if (response == null) {
                    return;
                }

                try {

                    // If "ret" is missing or a field has the wrong type, this throws and the catch
                    // shows the load error, leaving the views as they were.
                    JSONObject ret = response.getJSONObject("ret");

                    repayEndTime = ret.isNull("repay_end_time") ? null : ret.getString("repay_end_time");
                    repayAmount = ret.isNull("repay_amount") ? null : ret.getString("repay_amount");
                    vaCode = ret.isNull("va_code") ? null : ret.getString("va_code");
                    bankName = ret.isNull("repay_bank") ? null : ret.getString("repay_bank");
                    vaExpireTime = ret.isNull("va_expire_time") ? null : ret.getString("va_expire_time");
                    accountName = ret.isNull("account_name") ? null : ret.getString("account_name");
                    paymentChannel = ret.isNull("payment_channel") ? null : ret.getString("payment_channel");
                    String temp = ret.isNull("next_stage_repay_date") ? null : ret.getString("next_stage_repay_date");
                    temp = ret.isNull("next_stage_repay_amount") ? null : ret.getString("next_stage_repay_amount");
                    // Defaults to "" rather than null, so a missing tip clears repayTipTv.
                    stageRepayTip = ret.isNull("stage_repay_tip") ? "" : ret.getString("stage_repay_tip");

                } catch (JSONException e) {
                    onError(getString(R.string.load_error));
                    return;
                }

                // These lines use the fields above. This needs the view fields assigned in
                // onCreate before loadRepayData is called.
                repayMoneyView.setText(repayAmount);
                repayDateView.setText(repayEndTime);
                repayTypeValueView.setText(bankName);
                vaIdView.setText(vaCode);

                vaTipView.setText(vaExpireTime == null ? "" : "*" + vaExpireTime);
                repayChannelNameView.setText(paymentChannel);
                repayToAccountView.setText(accountName);

                binding.repayTipTv.setText(stageRepayTip);
                // repay_tip2 must hold a format placeholder for the amount string.
                binding.repayAttentionTv.setText(String.format(getString(R.string.repay_tip2), repayAmount));

            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(AdvanceRepayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The 0xFF alpha byte makes this window background opaque.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFF9FAFB));

        repayType = getIntent().getStringExtra("repay_type");
        orderNo = getIntent().getStringExtra("order_no");
        repayBank = getIntent().getStringExtra("repay_bank");

        // Inflated with no parent so the views can be checked before setContentView. The root must
        // be a LinearLayout, because of the casts at the binding and setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_advance_repay, null, false);
        // Each required view is looked up in turn. i always holds the ID of the last one tried, so
        // a null result exits the nesting with i naming the missing view.
        int i = R.id.divider4;
        View divider4View = view.findViewById(i);
        if (divider4View != null) {
            i = R.id.divider5;
            View divider5View = view.findViewById(i);
            if (divider5View != null) {
                i = R.id.hotline;
                TextView hotlineView = view.findViewById(i);
                if (hotlineView != null) {
                    i = R.id.hotline_item;
                    LinearLayout hotlineItemView = view.findViewById(i);
                    if (hotlineItemView != null) {
                        i = R.id.item5;
                        LinearLayout item5View = view.findViewById(i);
                        if (item5View != null) {
                            i = R.id.item6;
                            LinearLayout item6View = view.findViewById(i);
                            if (item6View != null) {
                                i = R.id.next_stage_tv;
                                TextView nextStageTvView = view.findViewById(i);
                                if (nextStageTvView != null) {
                                    i = R.id.repay_attention_tv;
                                    TextView repayAttentionTvView = view.findViewById(i);
                                    if (repayAttentionTvView != null) {
                                        i = R.id.repay_channel_name;
                                        TextView repayChannelNameView = view.findViewById(i);
                                        if (repayChannelNameView != null) {
                                            i = R.id.repay_date;
                                            TextView repayDateView = view.findViewById(i);
                                            if (repayDateView != null) {
                                                i = R.id.repay_help;
                                                TextView repayHelpView = view.findViewById(i);
                                                if (repayHelpView != null) {
                                                    i = R.id.repay_money;
                                                    TextView repayMoneyView = view.findViewById(i);
                                                    if (repayMoneyView != null) {
                                                        i = R.id.repay_tip_tv;
                                                        TextView repayTipTvView = view.findViewById(i);
                                                        if (repayTipTvView != null) {
                                                            i = R.id.repay_to_account;
                                                            TextView repayToAccountView = view.findViewById(i);
                                                            if (repayToAccountView != null) {
                                                                i = R.id.repay_type;
                                                                TextView repayTypeView = view.findViewById(i);
                                                                if (repayTypeView != null) {
                                                                    i = R.id.repay_type_value;
                                                                    TextView repayTypeValueView = view.findViewById(i);
                                                                    if (repayTypeValueView != null) {
                                                                        i = R.id.stage_btn;
                                                                        TextView stageBtnView = view.findViewById(i);
                                                                        if (stageBtnView != null) {
                                                                            i = R.id.va_id;
                                                                            TextView vaIdView = view.findViewById(i);
                                                                            if (vaIdView != null) {
                                                                                i = R.id.va_refresh;
                                                                                LinearLayout vaRefreshView = view.findViewById(i);
                                                                                if (vaRefreshView != null) {
                                                                                    i = R.id.va_tip;
                                                                                    TextView vaTipView = view.findViewById(i);
                                                                                    if (vaTipView != null) {
                                                                                        // Reached only when all twenty views exist.
                                                                                        binding = new RepayDetailBinding((LinearLayout) view, divider4View, divider5View, hotlineView, hotlineItemView, item5View, item6View, nextStageTvView, repayAttentionTvView, repayChannelNameView, repayDateView, repayHelpView, repayMoneyView, repayTipTvView, repayToAccountView, repayTypeView, repayTypeValueView, stageBtnView, vaIdView, vaRefreshView, vaTipView);
                                                                                        setContentView((LinearLayout) view);

                                                                                        // The locals found above shadow these fields, so the
                                                                                        // fields stay null until they are set here. The API
                                                                                        // callback writes to them, so they must be assigned
                                                                                        // before loadRepayData runs.
                                                                                        this.repayMoneyView = findViewById(R.id.repay_money);
                                                                                        this.repayDateView = findViewById(R.id.repay_date);
                                                                                        this.repayTypeView = findViewById(R.id.repay_type);
                                                                                        this.repayTypeValueView = findViewById(R.id.repay_type_value);
                                                                                        this.vaIdView = findViewById(R.id.va_id);
                                                                                        this.vaTipView = findViewById(R.id.va_tip);
                                                                                        this.repayChannelNameView = findViewById(R.id.repay_channel_name);
                                                                                        this.repayToAccountView = findViewById(R.id.repay_to_account);

                                                                                        findViewById(R.id.va_refresh).setOnClickListener(new AdvanceRepayRefreshClick(this));

                                                                                        // Only the exact string "1" takes the bank branch,
                                                                                        // which hides items 5 and 6 and their dividers. Any
                                                                                        // other value, including a null extra, takes the
                                                                                        // else branch and shows them.
                                                                                        if ("1".equals(repayType)) {
                                                                                            this.repayTypeView.setText(R.string.repay_bank);
                                                                                            findViewById(R.id.divider4).setVisibility(View.GONE);
                                                                                            findViewById(R.id.divider5).setVisibility(View.GONE);
                                                                                            findViewById(R.id.item5).setVisibility(View.GONE);
                                                                                            findViewById(R.id.item6).setVisibility(View.GONE);

                                                                                        } else {
                                                                                            this.repayTypeView.setText(R.string.repay_bianlidian);
                                                                                            findViewById(R.id.divider4).setVisibility(View.VISIBLE);
                                                                                            findViewById(R.id.divider5).setVisibility(View.VISIBLE);
                                                                                            findViewById(R.id.item5).setVisibility(View.VISIBLE);
                                                                                            findViewById(R.id.item6).setVisibility(View.VISIBLE);
                                                                                        }

                                                                                        TextView hotline = findViewById(R.id.hotline);
                                                                                        // The number is wrapped in a font tag so
                                                                                        // Html.fromHtml renders it in orange.
                                                                                        // repay_hotline_tip must contain one %s for it.
                                                                                        String hotlineText = "<font color='#FF9800'>" + HomeFragment.hotlineNumber + "</font>";
                                                                                        hotline.setText(Html.fromHtml(String.format(getString(R.string.repay_hotline_tip), hotlineText)));
                                                                                        hotline.setOnClickListener(EmptyClickListener.INSTANCE);
                                                                                        // INVISIBLE keeps the row's space in the layout
                                                                                        // while hiding it. A null number still reaches the
                                                                                        // formatted text above, but the row is hidden.
                                                                                        if (TextUtils.isEmpty(HomeFragment.hotlineNumber)) {
                                                                                            findViewById(R.id.hotline_item).setVisibility(View.INVISIBLE);
                                                                                        } else {
                                                                                            findViewById(R.id.hotline_item).setVisibility(View.VISIBLE);
                                                                                        }

                                                                                        findViewById(R.id.repay_help).setOnClickListener(new AdvanceRepayHelpClick(this));

                                                                                        // Opens StageRepayActivity with the same three
                                                                                        // extras this screen received.
                                                                                        binding.stageBtn.setOnClickListener(new View.OnClickListener() {

                                                                                            @Override
                                                                                            public void onClick(View v) {
                                                                                                Intent intent = new Intent(AdvanceRepayActivity.this, StageRepayActivity.class);
                                                                                                intent.putExtra("repay_type", repayType);
                                                                                                intent.putExtra("order_no", orderNo);
                                                                                                intent.putExtra("repay_bank", repayBank);

                                                                                                startActivity(intent);
                                                                                            }
                                                                                        });

                                                                                        // Must come after the field assignments above,
                                                                                        // because the success callback writes to those
                                                                                        // views.
                                                                                        loadRepayData();
                                                                                        return;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.va_refresh;
                                                                                }
                                                                            } else {
                                                                                i = R.id.va_id;
                                                                            }
                                                                        } else {
                                                                            i = R.id.stage_btn;
                                                                        }
                                                                    } else {
                                                                        i = R.id.repay_type_value;
                                                                    }
                                                                } else {
                                                                    i = R.id.repay_type;
                                                                }
                                                            }
                                                        } else {
                                                            i = R.id.repay_tip_tv;
                                                        }
                                                    } else {
                                                        i = R.id.repay_money;
                                                    }
                                                } else {
                                                    i = R.id.repay_help;
                                                }
                                            } else {
                                                i = R.id.repay_date;
                                            }
                                        } else {
                                            i = R.id.repay_channel_name;
                                        }
                                    } else {
                                        i = R.id.repay_attention_tv;
                                    }
                                } else {
                                    i = R.id.next_stage_tv;
                                }
                            } else {
                                i = R.id.item6;
                            }
                        } else {
                            i = R.id.item5;
                        }
                    } else {
                        i = R.id.hotline_item;
                    }
                } else {
                    i = R.id.hotline;
                }
            } else {
                i = R.id.divider5;
            }
        } else {
            i = R.id.divider4;
        }

        // Reached only when a required view is missing. i holds that view's ID, so the message
        // names it.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

package app.account;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.google.gson.Gson;
import com.belvalia.temanprima.bean.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.FragmentLoadingClickListener;
import app.base.NoticeConfig;
import app.camera.AuthFlowNavigator;
import app.camera.LoginStore;
import app.network.ApiClient;

/**
 * Parses the home response into a new HomeData and several static fields, then hands it to the
 * owning fragment to redraw.
 */
public class HomeDataCallback implements ApiClient.ApiCallback {

    public final HomeFragment owner;

    public HomeDataCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The response can arrive after the fragment is detached, and touching its views then
        // would fail.
        if (!owner.isAdded()) {
            return;
        }
        // The loading overlay is hidden before the null check, so an empty response still clears
        // it.
        owner.loadPart.setVisibility(View.GONE);
        if (jsonObject == null) {
            return;
        }
        // A JSONException partway through shows the load error, and this object never reaches the
        // fragment below.
        HomeFragment.HomeData home_Data = new HomeFragment.HomeData();

        try {
            // "ret" and "user_loan_info" are required; if either is missing, everything after it
            // is skipped.
            JSONObject mObject = jsonObject.getJSONObject("ret");
            // These statics outlive the fragment. An absent key or JSON null stores null.
            HomeFragment.hotlineNumber = mObject.isNull("guest_phone") ? null : mObject.getString("guest_phone");
            NoticeConfig.attentionText = mObject.isNull("pop_attention_content") ? null : mObject.getString("pop_attention_content");
            NoticeConfig.downloadLink = mObject.isNull("pop_attention_download_link") ? null : mObject.getString("pop_attention_download_link");

            JSONObject mObject1 = mObject.getJSONObject("user_loan_info");
            // If action is absent or null, it falls back to "start", unlike the other fields here,
            // which fall back to null.
            home_Data.orderStatus = mObject1.isNull("action") ? "start" : mObject1.getString("action");
            home_Data.cardButtonText = mObject1.isNull("button_words") ? null : mObject1.getString("button_words");
            home_Data.orderId = mObject1.isNull("order_no") ? null : mObject1.getString("order_no");
            home_Data.repayPeriod = mObject1.isNull("loan_daycount") ? null : mObject1.getString("loan_daycount");
            home_Data.repayAmount = mObject1.isNull("amount") ? null : mObject1.getString("amount");
            home_Data.applyDate = mObject1.isNull("apply_date") ? null : mObject1.getString("apply_date");
            home_Data.remindTip = mObject1.isNull("remind_tip") ? null : mObject1.getString("remind_tip");
            home_Data.endRepayTime = mObject1.isNull("end_repay_time") ? null : mObject1.getString("end_repay_time");
            home_Data.loanStatus = mObject1.isNull("status") ? null : mObject1.getString("status");
            home_Data.orderType = mObject1.isNull("order_type") ? null : mObject1.getString("order_type");
            home_Data.companyRepayMethod = mObject1.isNull("repay_method") ? null : mObject1.getString("repay_method");
            home_Data.companyRepayPeriod = mObject1.isNull("repay_period") ? null : mObject1.getString("repay_period");
            home_Data.esignLink = mObject1.isNull("esign_link") ? null : mObject1.getString("esign_link");
            home_Data.toEsign = mObject1.isNull("to_esign") ? null : mObject1.getString("to_esign");
            home_Data.reviewEligible = mObject1.isNull("evaluate_pop") ? null : mObject1.getString("evaluate_pop");
            home_Data.stageOrder = mObject1.isNull("is_stage_order") ? null : mObject1.getString("is_stage_order");
            //分期还款
            if("1".equals(home_Data.stageOrder)){
                // The stage plan is read only when is_stage_order is "1". Each stage is optional,
                // and a missing stage leaves its field unset.
                JSONObject mObject2 = mObject1.isNull("order_stage_repay") ? null : mObject1.getJSONObject("order_stage_repay");
                if(mObject2 != null){
                    //current_stage
                    JSONObject mObject3 = mObject2.isNull("current_stage") ? null : mObject2.getJSONObject("current_stage");
                    if(mObject3 != null){
                        HomeFragment.PlanInfo planInfo = new HomeFragment.PlanInfo();
                        planInfo.amount = mObject3.isNull("repay_amount") ? null : mObject3.getString("repay_amount");
                        planInfo.title = mObject3.isNull("repay_stage") ? null : mObject3.getString("repay_stage");
                        planInfo.dueDate = mObject3.isNull("repay_date") ? null : mObject3.getString("repay_date");
                        String repay_status = mObject3.isNull("repay_status") ? null : mObject3.getString("repay_status");
                        home_Data.currentStage = planInfo;
                    }
                    //next_stage
                    JSONObject mObject4 = mObject2.isNull("next_stage") ? null : mObject2.getJSONObject("next_stage");
                    if(mObject4 != null){
                        HomeFragment.PlanInfo planInfo = new HomeFragment.PlanInfo();
                        planInfo.amount = mObject4.isNull("repay_amount") ? null : mObject4.getString("repay_amount");
                        planInfo.title = mObject4.isNull("repay_stage") ? null : mObject4.getString("repay_stage");
                        planInfo.dueDate = mObject4.isNull("repay_date") ? null : mObject4.getString("repay_date");
                        String repay_status = mObject4.isNull("repay_status") ? null : mObject4.getString("repay_status");
                        home_Data.nextPlan = planInfo;
                    }
                }
            }
            //补充图片
            if (!mObject1.isNull("supplement_picture")) {
                // The entries are joined with no separator, so ["a","b"] gives "ab". An empty
                // array gives "" rather than null.
                JSONArray array1 = mObject1.getJSONArray("supplement_picture");
                int arraylength1 = array1 == null ? 0 : array1.length();
                String s = "";
                for(int i1 = 0; i1 < arraylength1; i1++) {
                    s += array1.getString(i1);
                }
                home_Data.supplementPicture = s;
            }

            //产品
            List<ProductModel> list3 = new ArrayList<>();
            // This key is required. If it is absent or null, getJSONArray throws and the apply
            // ranges and auth progress below are never read.
            JSONArray list4 = mObject.getJSONArray("display_recommend_list");
            if (list4 != null && list4.length() != 0) {
                for (int j = 0; j < list4.length(); j++) {
                    // Each element is turned back into a string and parsed into a ProductModel.
                    ProductModel product_item = new Gson().fromJson((list4.get(j)).toString(), ProductModel.class);
                    list3.add(product_item);
                }

                owner.productAdapter.products = list3;
                owner.productAdapter.notifyDataSetChanged();

                owner.homeViews.recommendLayout.setVisibility(View.VISIBLE);
            } else {
                // An empty list still replaces the adapter data, so products from an earlier load
                // do not linger when the section is hidden.
                owner.productAdapter.products = list3;
                owner.productAdapter.notifyDataSetChanged();

                owner.homeViews.recommendLayout.setVisibility(View.GONE);
            }
            //申请额度配置
            JSONObject jSONObject1 = mObject1.getJSONObject("default_apply");
            // default_apply, driver_apply and company_apply are all required, and any missing one
            // ends parsing here. Missing min and max amounts become "" rather than null.
            home_Data.applyPeriod = jSONObject1.isNull("display_period") ? null : jSONObject1.getString("display_period");
            home_Data.applyAmountMin = jSONObject1.isNull("loan_min_amount") ? "" : jSONObject1.getString("loan_min_amount");
            home_Data.applyAmountMax = jSONObject1.isNull("loan_max_amount") ? "" : jSONObject1.getString("loan_max_amount");
            home_Data.startCardTip = jSONObject1.isNull("loan_max_amount_desc") ? null : jSONObject1.getString("loan_max_amount_desc");

            JSONObject jSONObject2 = mObject1.getJSONObject("driver_apply");
            home_Data.driverAmountMin = jSONObject2.isNull("loan_min_amount") ? "" : jSONObject2.getString("loan_min_amount");
            home_Data.driverAmountMax = jSONObject2.isNull("loan_max_amount") ? "" : jSONObject2.getString("loan_max_amount");
            home_Data.driverCardTip = jSONObject2.isNull("loan_max_amount_desc") ? null : jSONObject2.getString("loan_max_amount_desc");
            home_Data.driverPeriod = jSONObject2.isNull("display_period") ? null : jSONObject2.getString("display_period");

            JSONObject jSONObject3 = mObject1.getJSONObject("company_apply");
            // The company_apply values are stored in the companyAmount, companyCardTip and
            // companyPeriod fields.
            home_Data.companyAmountMin = jSONObject3.isNull("loan_min_amount") ? "" : jSONObject3.getString("loan_min_amount");
            home_Data.companyAmountMax = jSONObject3.isNull("loan_max_amount") ? "" : jSONObject3.getString("loan_max_amount");
            home_Data.companyCardTip = jSONObject3.isNull("loan_max_amount_desc") ? null : jSONObject3.getString("loan_max_amount_desc");
            home_Data.companyPeriod = jSONObject3.isNull("display_period") ? null : jSONObject3.getString("display_period");
            // 存起来
            if (home_Data.applyAmountMax != null) {
                // applyAmountMax falls back to "" rather than null, so once parsing gets this far
                // the stored value is always replaced, possibly with "".
                HomeFragment.maxLoanAmount = home_Data.applyAmountMax;
            }
            //认证进度
            if (!mObject.isNull("auth_progress")) {
                // auth_progress itself is optional. When it is present, both sub-objects are
                // required. If driver_auth_progress is missing, normalProgress has already been
                // updated.
                JSONObject auth_progress = mObject.getJSONObject("auth_progress");
                // 普通认证进度
                JSONObject normal_auth_progress = auth_progress.getJSONObject("normal_auth_progress");
                AuthFlowNavigator.AuthProgress normal_data = new AuthFlowNavigator.AuthProgress();
                // An absent or null step counts as 0.
                normal_data.identityAuth = normal_auth_progress.isNull("identity_auth") ? 0 : normal_auth_progress.getInt("identity_auth");
                normal_data.emergencyContactAuth = normal_auth_progress.isNull("emergency_contact_auth") ? 0 : normal_auth_progress.getInt("emergency_contact_auth");
                normal_data.jobAuth = normal_auth_progress.isNull("job_auth") ? 0 : normal_auth_progress.getInt("job_auth");
                normal_data.photoAuth = normal_auth_progress.isNull("photo_auth") ? 0 : normal_auth_progress.getInt("photo_auth");
                normal_data.bankAuth = normal_auth_progress.isNull("bank_auth") ? 0 : normal_auth_progress.getInt("bank_auth");
                AuthFlowNavigator.normalProgress = normal_data;

                // 扩展认证进度
                JSONObject driver_auth_progress = auth_progress.getJSONObject("driver_auth_progress");
                AuthFlowNavigator.AuthProgress extend_data = new AuthFlowNavigator.AuthProgress();
                extend_data.identityAuth = driver_auth_progress.isNull("identity_auth") ? 0 : driver_auth_progress.getInt("identity_auth");
                extend_data.emergencyContactAuth = driver_auth_progress.isNull("emergency_contact_auth") ? 0 : driver_auth_progress.getInt("emergency_contact_auth");
                extend_data.jobAuth = driver_auth_progress.isNull("job_auth") ? 0 : driver_auth_progress.getInt("job_auth");
                extend_data.photoAuth = driver_auth_progress.isNull("photo_auth") ? 0 : driver_auth_progress.getInt("photo_auth");
                extend_data.bankAuth = driver_auth_progress.isNull("bank_auth") ? 0 : driver_auth_progress.getInt("bank_auth");
                AuthFlowNavigator.extendedProgress = extend_data;
            }
            // 是否展示展期按钮
            home_Data.extensionEnabled = mObject1.has("display_postponement_button") && mObject1.getBoolean("display_postponement_button");
            // These use has() rather than isNull(), so only an absent key gives null.
            home_Data.uploadAppListFlag = mObject1.has("install_completed") ? mObject1.getString("install_completed") : null;
            home_Data.uploadDeviceFlag = mObject1.has("device_info_completed") ? mObject1.getString("device_info_completed") : null;
        } catch (JSONException e) {
            Log.e("eeeee", e.getMessage());
            onError(owner.getString(R.string.load_error));
            return;
        }

        // This runs only after a full parse, so the screen never redraws from half-read data.
        owner.homeData = home_Data;
        owner.refreshContent();

        HomeFragment fragment = owner;
        View attentionView = fragment.getView().findViewById(R.id.attention);
        if (attentionView != null) {
            //判断是否存在引流信息及是否登入
            if (LoginStore.isLoggedIn() && !TextUtils.isEmpty(NoticeConfig.attentionText)) {
                // The listener and text are set only when the view changes to visible. While it is
                // already showing, new attentionText is not applied.
                if (attentionView.getVisibility() != View.VISIBLE) {
                    attentionView.setVisibility(View.VISIBLE);
                    attentionView.setOnClickListener(new FragmentLoadingClickListener(fragment));
                    ((TextView) fragment.getView().findViewById(R.id.attention_content)).setText(NoticeConfig.attentionText);
                }
            } else {
                // Hidden when logged out or when there is no attention text.
                attentionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String string) {
        if (!owner.isAdded()) {
            return;
        }
        // Shows the overlay in its error state: the error item is visible and the spinner item is
        // hidden.
        owner.loadPart.setVisibility(View.VISIBLE);
        owner.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
        owner.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
        Toast.makeText(owner.getActivity(), string, Toast.LENGTH_SHORT).show();
    }
}

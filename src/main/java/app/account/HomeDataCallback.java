/*
 * Parses the home-screen reply for HomeFragment. onSuccess reads "ret" into a fresh HomeData and
 * also writes shared static state as it goes: hotline number, notice text and link, max loan
 * amount, and normal and driver auth progress. While parsing, it also fills the product adapter
 * and toggles the recommend layout directly. After a full parse, HomeData is handed to the
 * fragment, refreshContent runs and the attention banner is updated. Any JSONException goes to
 * onError, which shows the load-error view and a toast.
 */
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

public class HomeDataCallback implements ApiClient.ApiCallback {

    public final HomeFragment owner;

    public HomeDataCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The reply may arrive after the fragment is detached, when its views and getString are
        // not usable, so the reply is dropped.
        if (!owner.isAdded()) {
            return;
        }
        // The spinner is hidden before the null check, so a null reply leaves the old content with
        // no spinner.
        owner.loadPart.setVisibility(View.GONE);
        if (jsonObject == null) {
            return;
        }
        // A JSONException partway through shows the load error, and this object never reaches the
        // fragment below.
        HomeFragment.HomeData home_Data = new HomeFragment.HomeData();

        try {
            JSONObject ret = jsonObject.getJSONObject("ret");
            // These statics are set before the rest is read, so they keep the new values even if a
            // later key throws.
            HomeFragment.hotlineNumber = ret.isNull("guest_phone") ? null : ret.getString("guest_phone");
            NoticeConfig.attentionText = ret.isNull("pop_attention_content") ? null : ret.getString("pop_attention_content");
            NoticeConfig.downloadLink = ret.isNull("pop_attention_download_link") ? null : ret.getString("pop_attention_download_link");

            // getJSONObject throws when user_loan_info is missing, which sends the whole reply to
            // onError.
            JSONObject loanInfo = ret.getJSONObject("user_loan_info");
            // A missing or null "action" falls back to "start", while the other fields stay null.
            home_Data.orderStatus = loanInfo.isNull("action") ? "start" : loanInfo.getString("action");
            home_Data.cardButtonText = loanInfo.isNull("button_words") ? null : loanInfo.getString("button_words");
            home_Data.orderId = loanInfo.isNull("order_no") ? null : loanInfo.getString("order_no");
            home_Data.repayPeriod = loanInfo.isNull("loan_daycount") ? null : loanInfo.getString("loan_daycount");
            home_Data.repayAmount = loanInfo.isNull("amount") ? null : loanInfo.getString("amount");
            home_Data.applyDate = loanInfo.isNull("apply_date") ? null : loanInfo.getString("apply_date");
            home_Data.remindTip = loanInfo.isNull("remind_tip") ? null : loanInfo.getString("remind_tip");
            home_Data.endRepayTime = loanInfo.isNull("end_repay_time") ? null : loanInfo.getString("end_repay_time");
            home_Data.loanStatus = loanInfo.isNull("status") ? null : loanInfo.getString("status");
            home_Data.orderType = loanInfo.isNull("order_type") ? null : loanInfo.getString("order_type");
            home_Data.companyRepayMethod = loanInfo.isNull("repay_method") ? null : loanInfo.getString("repay_method");
            home_Data.companyRepayPeriod = loanInfo.isNull("repay_period") ? null : loanInfo.getString("repay_period");
            home_Data.esignLink = loanInfo.isNull("esign_link") ? null : loanInfo.getString("esign_link");
            home_Data.toEsign = loanInfo.isNull("to_esign") ? null : loanInfo.getString("to_esign");
            home_Data.reviewEligible = loanInfo.isNull("evaluate_pop") ? null : loanInfo.getString("evaluate_pop");
            home_Data.stageOrder = loanInfo.isNull("is_stage_order") ? null : loanInfo.getString("is_stage_order");
            //分期还款
            if("1".equals(home_Data.stageOrder)){
                JSONObject stageRepay = loanInfo.isNull("order_stage_repay") ? null : loanInfo.getJSONObject("order_stage_repay");
                if(stageRepay != null){
                    //current_stage
                    JSONObject currentStage = stageRepay.isNull("current_stage") ? null : stageRepay.getJSONObject("current_stage");
                    if(currentStage != null){
                        // Each stage copies repay_amount, repay_stage and repay_date into amount,
                        // title and dueDate.
                        HomeFragment.PlanInfo planInfo = new HomeFragment.PlanInfo();
                        planInfo.amount = currentStage.isNull("repay_amount") ? null : currentStage.getString("repay_amount");
                        planInfo.title = currentStage.isNull("repay_stage") ? null : currentStage.getString("repay_stage");
                        planInfo.dueDate = currentStage.isNull("repay_date") ? null : currentStage.getString("repay_date");
                        home_Data.currentStage = planInfo;
                    }
                    //next_stage
                    JSONObject nextStage = stageRepay.isNull("next_stage") ? null : stageRepay.getJSONObject("next_stage");
                    if(nextStage != null){
                        HomeFragment.PlanInfo planInfo = new HomeFragment.PlanInfo();
                        planInfo.amount = nextStage.isNull("repay_amount") ? null : nextStage.getString("repay_amount");
                        planInfo.title = nextStage.isNull("repay_stage") ? null : nextStage.getString("repay_stage");
                        planInfo.dueDate = nextStage.isNull("repay_date") ? null : nextStage.getString("repay_date");
                        home_Data.nextPlan = planInfo;
                    }
                }
            }
            //补充图片
            if (!loanInfo.isNull("supplement_picture")) {
                JSONArray pictures = loanInfo.getJSONArray("supplement_picture");
                int pictureCount = pictures == null ? 0 : pictures.length();
                String s = "";
                // The picture strings are joined with no separator, e.g. ["a","b"] gives "ab", and
                // an empty array gives "".
                for(int i = 0; i < pictureCount; i++) {
                    s += pictures.getString(i);
                }
                home_Data.supplementPicture = s;
            }

            //产品
            List<ProductModel> products = new ArrayList<>();
            // A missing display_recommend_list throws and fails the whole parse.
            JSONArray recommendList = ret.getJSONArray("display_recommend_list");
            // Both branches replace the adapter list and notify it. A non-empty list shows the
            // recommend layout and an empty one hides it. These changes stay in place even if a
            // later key throws.
            if (recommendList != null && recommendList.length() != 0) {
                for (int j = 0; j < recommendList.length(); j++) {
                    // Each entry is turned back into JSON text and mapped to ProductModel by Gson.
                    products.add(new Gson().fromJson((recommendList.get(j)).toString(), ProductModel.class));
                }

                owner.productAdapter.products = products;
                owner.productAdapter.notifyDataSetChanged();

                owner.homeViews.recommendLayout.setVisibility(View.VISIBLE);
            } else {
                owner.productAdapter.products = products;
                owner.productAdapter.notifyDataSetChanged();

                owner.homeViews.recommendLayout.setVisibility(View.GONE);
            }
            //申请额度配置
            JSONObject defaultApply = loanInfo.getJSONObject("default_apply");
            home_Data.applyPeriod = defaultApply.isNull("display_period") ? null : defaultApply.getString("display_period");
            home_Data.applyAmountMin = defaultApply.isNull("loan_min_amount") ? "" : defaultApply.getString("loan_min_amount");
            home_Data.applyAmountMax = defaultApply.isNull("loan_max_amount") ? "" : defaultApply.getString("loan_max_amount");
            home_Data.startCardTip = defaultApply.isNull("loan_max_amount_desc") ? null : defaultApply.getString("loan_max_amount_desc");

            JSONObject driverApply = loanInfo.getJSONObject("driver_apply");
            home_Data.driverAmountMin = driverApply.isNull("loan_min_amount") ? "" : driverApply.getString("loan_min_amount");
            home_Data.driverAmountMax = driverApply.isNull("loan_max_amount") ? "" : driverApply.getString("loan_max_amount");
            home_Data.driverCardTip = driverApply.isNull("loan_max_amount_desc") ? null : driverApply.getString("loan_max_amount_desc");
            home_Data.driverPeriod = driverApply.isNull("display_period") ? null : driverApply.getString("display_period");

            JSONObject companyApply = loanInfo.getJSONObject("company_apply");
            // The company_apply values are stored in the companyAmount, companyCardTip and
            // companyPeriod fields.
            home_Data.companyAmountMin = companyApply.isNull("loan_min_amount") ? "" : companyApply.getString("loan_min_amount");
            home_Data.companyAmountMax = companyApply.isNull("loan_max_amount") ? "" : companyApply.getString("loan_max_amount");
            home_Data.companyCardTip = companyApply.isNull("loan_max_amount_desc") ? null : companyApply.getString("loan_max_amount_desc");
            home_Data.companyPeriod = companyApply.isNull("display_period") ? null : companyApply.getString("display_period");
            // 存起来
            if (home_Data.applyAmountMax != null) {
                HomeFragment.maxLoanAmount = home_Data.applyAmountMax;
            }
            //认证进度
            if (!ret.isNull("auth_progress")) {
                JSONObject auth_progress = ret.getJSONObject("auth_progress");
                // 普通认证进度
                JSONObject normal_auth_progress = auth_progress.getJSONObject("normal_auth_progress");
                AuthFlowNavigator.AuthProgress normal_data = new AuthFlowNavigator.AuthProgress();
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
            home_Data.extensionEnabled = loanInfo.has("display_postponement_button") && loanInfo.getBoolean("display_postponement_button");
            // These two flags stay null only when the key is absent.
            home_Data.uploadAppListFlag = loanInfo.has("install_completed") ? loanInfo.getString("install_completed") : null;
            home_Data.uploadDeviceFlag = loanInfo.has("device_info_completed") ? loanInfo.getString("device_info_completed") : null;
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
                // A banner that is already visible keeps its listener and its earlier text.
                if (attentionView.getVisibility() != View.VISIBLE) {
                    attentionView.setVisibility(View.VISIBLE);
                    attentionView.setOnClickListener(new FragmentLoadingClickListener(fragment));
                    ((TextView) fragment.getView().findViewById(R.id.attention_content)).setText(NoticeConfig.attentionText);
                }
            } else {
                attentionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String string) {
        if (!owner.isAdded()) {
            return;
        }
        // The load part stays on screen with the error item in place of the spinner item, so the
        // failure replaces the content area.
        owner.loadPart.setVisibility(View.VISIBLE);
        owner.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
        owner.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
        Toast.makeText(owner.getActivity(), string, Toast.LENGTH_SHORT).show();
    }
}

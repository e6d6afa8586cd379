package app.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.google.gson.Gson;
import com.belvalia.temanprima.activity.AuthPart5Activity;
import com.belvalia.temanprima.activity.GetExtendActivity;
import com.belvalia.temanprima.activity.GoBackAuthPartActivity;
import com.belvalia.temanprima.activity.SignActivity;
import com.belvalia.temanprima.activity.UserLoginActivity;
import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;
import com.belvalia.temanprima.appview.ShadowContainer;
import com.belvalia.temanprima.bean.AppModel;
import com.belvalia.temanprima.bean.AppModelList;
import com.belvalia.temanprima.bean.DeviceInfo;
import com.belvalia.temanprima.bean.DeviceInfoList;
import com.belvalia.temanprima.bean.ValueBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.adapter.ProductAdapter;
import app.base.BaseFragment;
import app.binding.MainContentBinding;
import app.binding.MainIncludeBinding;
import app.binding.ShadowContainerBinding;
import app.camera.AuthFlowNavigator;
import app.camera.LoginStore;
import app.dialog.OptionPickerDialog;
import app.network.ApiClient;
import app.picker.BankPickerPopup;

/**
 * The home tab. It loads the home data on every resume and draws either the apply cards (action
 * "start") or the card of the user's current order, with the entries that hang off it. When the
 * order's payout failed (action "rebind"), the card's button opens the bank step for another account.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Customer-service number (guest_phone), shown on the repay screens.
     */
    public static String hotlineNumber;

    /**
     * The default_apply maximum, shown on the login screen; null until the home data loads.
     */
    public static String maxLoanAmount;

    public Context context;
    public HomeData homeData;
    public MainContentBinding homeViews;
    public ProductAdapter productAdapter;
    public View loadPart;
    public View submitLoadPart;
    public View loanCard;
    public ShadowContainerBinding defaultCard;
    public View driverCard;
    public View companyCard;
    /**
     * The bank picker of the repay button, created by BankListCallback on its first answer.
     */
    public BankPickerPopup bankPicker;
    public ValueBean selectedRepayType;
    public OptionPickerDialog repayTypePicker;
    /**
     * The order whose repay-plan listener the order card holds.
     */
    public String repayPlanOrder;
    public Dialog dialog;
    /**
     * Passed to AuthFlowNavigator.navigate after the uploads; the confirm button sets it to 2.
     */
    public int loginState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_main_tab1_layout, container, false);
        ShadowContainer shadow = root.findViewById(R.id.shadow);
        defaultCard = new ShadowContainerBinding(shadow, (TextView) shadow.findViewById(R.id.apply_desc),
                (TextView) shadow.findViewById(R.id.apply_range), (TextView) shadow.findViewById(R.id.apply_period),
                (TextView) shadow.findViewById(R.id.apply_btn), (LinearLayout) shadow.findViewById(R.id.apply_content));
        homeViews = new MainContentBinding(root, (LinearLayout) root.findViewById(R.id.recommend_layout),
                (TextView) root.findViewById(R.id.more_product_btn),
                new MainIncludeBinding((LinearLayout) root.findViewById(R.id.include)),
                (LinearLayout) root.findViewById(R.id.top_bar_layout), (ImageView) root.findViewById(R.id.top_bar_icon),
                (TextView) root.findViewById(R.id.contact_us_btn), (TextView) root.findViewById(R.id.top_bar_title),
                (TextView) root.findViewById(R.id.top_tv1), (RecyclerView) root.findViewById(R.id.list),
                (ShadowContainer) root.findViewById(R.id.shadow_container1), defaultCard);
        driverCard = homeViews.include.rootView.findViewById(R.id.apply_driver_card);
        companyCard = homeViews.include.rootView.findViewById(R.id.apply_company_card);
        loanCard = homeViews.shadowContainer1;
        loadPart = root.findViewById(R.id.load_part);
        submitLoadPart = root.findViewById(R.id.submit_load_part);

        productAdapter = new ProductAdapter(context, new ArrayList<>());
        homeViews.list.setLayoutManager(new LinearLayoutManager(context));
        homeViews.list.setAdapter(productAdapter);

        loadPart.findViewById(R.id.load_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back to the spinner; HomeDataCallback.onError swaps them again if this fails too.
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
                loadHomeData();
            }
        });
        root.findViewById(R.id.top_bar_icon).setOnClickListener(new HelpPageClickListener(this));
        homeViews.topTv1.setOnClickListener(new FaqClickListener(this));
        root.findViewById(R.id.contact_us_btn).setOnClickListener(new ContactUsClickListener(this));

        // The personal and driver cards share the apply flow; the driver card runs it with the
        // extra step (AuthPart4) of the extended flow.
        final LoginCheckClickListener loginCheck = new LoginCheckClickListener(this);
        defaultCard.rootView.findViewById(R.id.apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthFlowNavigator.extendedFlow = false;
                loginCheck.onClick(view);
            }
        });
        driverCard.findViewById(R.id.apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthFlowNavigator.extendedFlow = true;
                loginCheck.onClick(view);
            }
        });
        ((TextView) driverCard.findViewById(R.id.apply_btn)).setText(R.string.home_apply_driver);
        // The company card has its own flow; it too needs a login first.
        companyCard.findViewById(R.id.apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, LoginStore.isLoggedIn() ? CompanyAuth1Activity.class : UserLoginActivity.class));
            }
        });
        ((TextView) companyCard.findViewById(R.id.apply_btn)).setText(R.string.home_apply_company);
        homeViews.rootView.findViewById(R.id.more_product_btn).setOnClickListener(new MoreProductClickListener(this));

        loanCard.findViewById(R.id.repay_type_item).setOnClickListener(new RepayTypeClickListener(this));
        final RepayBankClickListener repayBank = new RepayBankClickListener(this);
        loanCard.findViewById(R.id.repay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("rebind".equals(homeData.orderStatus)) {
                    startActivity(new Intent(context, AuthPart5Activity.class).putExtra("rechange", true)
                            .putExtra("order_no", homeData.orderId));
                } else {
                    repayBank.onClick(view);
                }
            }
        });
        loanCard.findViewById(R.id.order_detail_btn).setOnClickListener(new OrderDetailClickListener(this));
        loanCard.findViewById(R.id.extend_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, GetExtendActivity.class).putExtra("order_no", homeData.orderId));
            }
        });
        loanCard.findViewById(R.id.esign_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SignActivity.class).putExtra("url", homeData.esignLink));
            }
        });
        loanCard.findViewById(R.id.supplement_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, GoBackAuthPartActivity.class).putExtra("order_no", homeData.orderId)
                        .putExtra("supplementPictureStr", homeData.supplementPicture));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHomeData();
    }

    public final void loadHomeData() {
        ApiClient.post("/basic/get_home_data", "{}", new HomeDataCallback(this), false);
    }

    /**
     * Redraws the cards from homeData: the three apply cards while there is no open order,
     * otherwise the order card with only the entries its data offers.
     */
    public void refreshContent() {
        HomeData data = homeData;
        boolean start = "start".equals(data.orderStatus);
        defaultCard.rootView.setVisibility(start ? View.VISIBLE : View.GONE);
        homeViews.include.rootView.setVisibility(start ? View.VISIBLE : View.GONE);
        loanCard.setVisibility(start ? View.GONE : View.VISIBLE);
        if (start) {
            fillApplyCard(defaultCard.rootView, data.startCardTip, data.applyAmountMin, data.applyAmountMax, data.applyPeriod);
            fillApplyCard(driverCard, data.driverCardTip, data.driverAmountMin, data.driverAmountMax, data.driverPeriod);
            fillApplyCard(companyCard, data.companyCardTip, data.companyAmountMin, data.companyAmountMax, data.companyPeriod);
            return;
        }
        boolean companyOrder = "1".equals(data.orderType);
        setCardText(R.id.loan_status, data.loanStatus);
        setCardText(R.id.loan_remind, data.remindTip);
        setCardText(R.id.order_no_tv, getString(R.string.order_id2, data.orderId));
        setCardText(R.id.loan_amount, getString(R.string.home_loan_amount, data.repayAmount));
        setCardText(R.id.loan_date, getString(R.string.application_date, data.applyDate));
        setCardText(R.id.loan_period, companyOrder
                ? getString(R.string.home_company_period, data.companyRepayPeriod, data.companyRepayMethod)
                : getString(R.string.home_loan_period, data.repayPeriod));
        setCardText(R.id.loan_due, TextUtils.isEmpty(data.endRepayTime) ? null : getString(R.string.home_due_date, data.endRepayTime));
        setCardText(R.id.current_stage, data.currentStage == null ? null
                : getString(R.string.home_stage_current, data.currentStage.title, data.currentStage.amount, data.currentStage.dueDate));
        setCardText(R.id.next_stage, data.nextPlan == null ? null
                : getString(R.string.home_stage_next, data.nextPlan.title, data.nextPlan.amount, data.nextPlan.dueDate));

        boolean repay = "repay".equals(data.orderStatus);
        boolean rebind = "rebind".equals(data.orderStatus);
        loanCard.findViewById(R.id.repay_part).setVisibility(repay || rebind ? View.VISIBLE : View.GONE);
        loanCard.findViewById(R.id.repay_type_item).setVisibility(rebind ? View.GONE : View.VISIBLE);
        ((TextView) loanCard.findViewById(R.id.repay_btn)).setText(TextUtils.isEmpty(data.cardButtonText) ? getString(R.string.home_repay) : data.cardButtonText);
        ((TextView) loanCard.findViewById(R.id.repay_item_value4)).setText(selectedRepayType == null ? getString(R.string.please_picker) : selectedRepayType.value);
        TextView repayPlanButton = loanCard.findViewById(R.id.repay_plan_btn);
        repayPlanButton.setVisibility(repay && ("1".equals(data.stageOrder) || companyOrder) ? View.VISIBLE : View.GONE);
        // Bound anew only when another order is shown: RepayPlanClickListener rebinds the button
        // for a company order, and that binding must outlast the redraws of the same order.
        if (!TextUtils.equals(data.orderId, repayPlanOrder)) {
            repayPlanOrder = data.orderId;
            repayPlanButton.setOnClickListener(new RepayPlanClickListener(this, repayPlanButton));
        }
        loanCard.findViewById(R.id.extend_btn).setVisibility(data.extensionEnabled ? View.VISIBLE : View.GONE);
        loanCard.findViewById(R.id.esign_btn).setVisibility("1".equals(data.toEsign) && !TextUtils.isEmpty(data.esignLink) ? View.VISIBLE : View.GONE);
        loanCard.findViewById(R.id.supplement_btn).setVisibility(TextUtils.isEmpty(data.supplementPicture) ? View.GONE : View.VISIBLE);
    }

    public final void fillApplyCard(View card, String desc, String min, String max, String period) {
        ((TextView) card.findViewById(R.id.apply_desc)).setText(desc);
        ((TextView) card.findViewById(R.id.apply_range)).setText(getString(R.string.home_amount_range, min, max));
        ((TextView) card.findViewById(R.id.apply_period)).setText(getString(R.string.home_apply_period, period));
    }

    /**
     * An empty text hides its row.
     */
    public final void setCardText(int id, String text) {
        TextView view = loanCard.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * The repay-type picker of the order card; RepayTypePickedListener takes the pick.
     */
    public final void showRepayTypeDialog() {
        if (repayTypePicker == null) {
            repayTypePicker = new OptionPickerDialog(context);
            repayTypePicker.listener = new RepayTypePickedListener(this);
        }
        ArrayList<ValueBean> repayTypes = new ArrayList<>();
        repayTypes.add(new ValueBean("1", getString(R.string.repay_type1)));
        repayTypes.add(new ValueBean("2", getString(R.string.repay_type2)));
        repayTypePicker.setOptions(repayTypes, 0);
        repayTypePicker.show();
    }

    /**
     * Sends the device information and the installed-app list unless the home data says they are
     * already on file, then goes on into the auth flow. The uploads' results are not awaited.
     */
    public void uploadDeviceAndApps() {
        Activity activity = getActivity();
        if (homeData == null || !"1".equals(homeData.uploadDeviceFlag)) {
            DeviceInfoList deviceInfoList = new DeviceInfoList();
            deviceInfoList.setDeviceInfo(readDeviceInfo(activity));
            ApiClient.post("/user/upload_device_info", new Gson().toJson(deviceInfoList), new DeviceInfoUploadCallback(this), false);
        }
        if (homeData == null || !"1".equals(homeData.uploadAppListFlag)) {
            AppModelList appModelList = new AppModelList();
            appModelList.setApp_list(readInstalledApps(activity));
            ApiClient.post("/user/upload_app_list", new Gson().toJson(appModelList), new AppListUploadCallback(this), false);
        }
        AuthFlowNavigator.navigate(activity, loginState);
    }

    /**
     * Only what the plain Android APIs give without extra permissions; the rest stays unset.
     */
    public static DeviceInfo readDeviceInfo(Activity activity) {
        DeviceInfo info = new DeviceInfo();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        info.setScreenWidth(metrics.widthPixels);
        info.setScreenHeight(metrics.heightPixels);
        info.setModel(Build.MODEL);
        info.setBoard(Build.BOARD);
        info.setBrand(Build.BRAND);
        info.setAndroidVersion(Build.VERSION.SDK_INT);
        info.setOs("Android " + Build.VERSION.RELEASE);
        info.setCpu_num(Runtime.getRuntime().availableProcessors());
        info.setBootTime(String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        info.setTotal_boot_time(SystemClock.elapsedRealtime());
        info.setTotal_boot_time_wake(SystemClock.uptimeMillis());
        info.setTime_zone(TimeZone.getDefault().getID());
        info.setApp_max_memory(String.valueOf(Runtime.getRuntime().maxMemory()));
        info.setApp_free_memory(String.valueOf(Runtime.getRuntime().freeMemory()));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        info.setMem(String.valueOf(memoryInfo.totalMem));
        info.setApp_avaliable_memory(String.valueOf(memoryInfo.availMem));
        info.setBright(Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            info.setBattery_level(level);
            info.setBattery_max(scale);
            info.setBatteryPercent(level * 100 / scale);
            info.setCharge(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
        return info;
    }

    public static List<AppModel> readInstalledApps(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        List<AppModel> apps = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            AppModel app = new AppModel();
            app.setPackageName(packageInfo.packageName);
            app.setVersionName(packageInfo.versionName);
            app.setInstalltime(packageInfo.firstInstallTime);
            app.setLast_timestamps(packageInfo.lastUpdateTime);
            if (packageInfo.applicationInfo != null) {
                app.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                app.setType((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0);
            }
            apps.add(app);
        }
        return apps;
    }

    /**
     * What HomeDataCallback reads from the home data: orderType "1" is a company order, and
     * supplementPicture is the joined supplement_picture.
     */
    public static class HomeData {
        /**
         * "start" (no open order), "goback", "rebind" or "repay".
         */
        public String orderStatus = "start";
        public String cardButtonText;
        public String orderId;
        public String repayPeriod;
        public String repayAmount;
        public String applyDate;
        public String remindTip;
        public String endRepayTime;
        public String loanStatus;
        public String orderType;
        public String companyRepayMethod;
        public String companyRepayPeriod;
        public String esignLink;
        public String toEsign;
        public String reviewEligible;
        public String stageOrder;
        public PlanInfo currentStage;
        public PlanInfo nextPlan;
        public String supplementPicture;
        public String applyPeriod;
        public String applyAmountMin;
        public String applyAmountMax;
        public String startCardTip;
        public String driverAmountMin;
        public String driverAmountMax;
        public String driverCardTip;
        public String driverPeriod;
        public String companyAmountMin;
        public String companyAmountMax;
        public String companyCardTip;
        public String companyPeriod;
        public boolean extensionEnabled;
        public String uploadAppListFlag;
        public String uploadDeviceFlag;
    }

    /**
     * One stage of an installment order.
     */
    public static class PlanInfo {
        public String amount;
        public String title;
        public String dueDate;
    }
}

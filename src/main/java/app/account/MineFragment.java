/*
 * The account tab. It inflates its layout, wires each menu row to its click listener, shows the
 * app version, and on every resume refreshes the login-dependent views from LoginStore and
 * DevelopModeStore. updateUserInfo uses fields assigned in onViewCreated, so it needs the view to
 * exist first, which holds when it is called from onResume.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cashloan.temanprima.R;

import app.camera.DevelopModeStore;
import app.camera.LoginStore;
import app.util.HtmlTextUtils;

public class MineFragment extends Fragment {

    /**
     * These views are kept from onViewCreated for updateUserInfo and are null until then.
     */
    public TextView exitButton;
    public TextView accountText;
    public View developSettingView;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_tab2_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.user_info_item).setOnClickListener(new UserInfoClickListener(this));
        view.findViewById(R.id.help_item).setOnClickListener(new HelpPageClickListener(this));
        view.findViewById(R.id.faq_item).setOnClickListener(new FaqClickListener(this));
        view.findViewById(R.id.feedback_item).setOnClickListener(new FeedbackClickListener(this));
        TextView versionText = (TextView) view.findViewById(R.id.version_text);
        // The label reads "V " followed by versionName, e.g. "V 2.0".
        StringBuilder builder = HtmlTextUtils.newBuilder("V ");
        Context activity = getActivity();
        String versionName;
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        versionText.setText(builder.append(versionName).toString());
        view.findViewById(R.id.historical_orders_item).setOnClickListener(new HistoricalOrdersClickListener(this));
        this.accountText = (TextView)view.findViewById(R.id.account);

        this.exitButton = (TextView)view.findViewById(R.id.exit_btn);
        this.exitButton.setOnClickListener(new ExitClickListener(this));

        View headLogo = view.findViewById(R.id.header_logo);
        headLogo.setOnClickListener(new HeaderLogoClickListener(this));
        this.developSettingView = view.findViewById(R.id.develop_setting);
        this.developSettingView.setOnClickListener(new DevelopSettingClickListener(this));
    }

    public final void updateUserInfo() {
        // The exit button and account label show only while logged in.
        if(LoginStore.isLoggedIn()) {
            exitButton.setVisibility(View.VISIBLE);
            this.accountText.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
            this.accountText.setVisibility(View.GONE);
        }
        String phoneNumber = LoginStore.loginInfo.phoneNumber;
        // 手机号脱敏：保留前3位和后4位
        accountText.setText(!TextUtils.isEmpty(phoneNumber)
                ? HtmlTextUtils.concat(phoneNumber.substring(0, 3), "******", phoneNumber.substring(phoneNumber.length() - 4))
                : "******");
        // The develop-setting row is shown only while DevelopModeStore.info holds a value.
        if (DevelopModeStore.info == null) {
            this.developSettingView.setVisibility(View.GONE);
        } else {
            this.developSettingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs each time the tab comes back, so a login or logout made elsewhere shows here.
        this.updateUserInfo();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Builds the phone login screen. onCreate wires click listeners for close, send-code, the
 * agreement checkbox and three agreement links, fills the phone field from the cached number and
 * writes a tip holding HomeFragment's maximum loan amount. The state the listeners may use is held
 * in public fields: the loading overlay, the checkbox view, the phone field, agreementChecked
 * (which starts true), otpFragment and pendingPhone.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cashloan.temanprima.R;

import app.account.HomeFragment;
import app.account.OtpLoginFragment;
import app.camera.LoginStore;
import app.click.AgreementCheckClick;
import app.click.CloseClickListener;
import app.click.LoginSendCodeClick;
import app.click.OpenPrivacyListener;
import app.click.OpenRiskPageListener;
import app.click.OpenRuleListener;
import app.util.HtmlTextUtils;

public class UserLoginActivity extends AppCompatActivity {
    public View loadPart;
    public ImageView agreementButton;
    public EditText phoneEditText;
    public boolean agreementChecked = true;
    public OtpLoginFragment otpFragment = null;
    public String pendingPhone = null;

    /**
     * Does nothing when no view has focus; "input_method" is the name of the input method service,
     * and the keyboard is hidden with the HIDE_NOT_ALWAYS flag.
     */
    public final void hideKeyboard() {
        View v = getCurrentFocus();
        if (v != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_layout);
        this.loadPart = findViewById(R.id.submit_load_part);
        View closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        View loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new LoginSendCodeClick(this));
        this.agreementButton = (ImageView) findViewById(R.id.agreement_btn);
        this.agreementButton.setOnClickListener(new AgreementCheckClick(this));
        this.phoneEditText = (EditText) findViewById(R.id.login_edittext);
        String phone = LoginStore.loginInfo.cachePhoneNumber;
        // A null or empty cached number leaves the field blank.
        if (!TextUtils.isEmpty(phone)) {
            this.phoneEditText.setText(phone);
            // Places the cursor after the prefilled number so typing continues at the end.
            this.phoneEditText.setSelection(phone.length());
        }
        TextView loanTipView = (TextView) findViewById(R.id.loan_tip);
        StringBuilder loanTip = HtmlTextUtils.newBuilder("Nominal tertinggi adalah Rp ");
        // The amount is appended as it is stored, with no extra formatting, between the fixed
        // prefix and a line break.
        loanTipView.setText(loanTip.append(HomeFragment.maxLoanAmount).append(",\nTanpa agunan").toString());
        findViewById(R.id.agreement1).setOnClickListener(new OpenRiskPageListener(this));
        findViewById(R.id.agreement2).setOnClickListener(new OpenRuleListener(this));
        findViewById(R.id.agreement3).setOnClickListener(new OpenPrivacyListener(this));
    }
}

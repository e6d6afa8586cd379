/*
 * Runs the six-box OTP entry screen that logs in a phone number. Each box accepts input only while
 * it is the first empty one: filling a box moves focus and enabling to the next empty box. Filling
 * box six posts the login request, and LoginResponseCallback then either stores the login or
 * clears the boxes. A Handler-driven CountdownRunnable counts down from 60 and then swaps the
 * countdown text for the resend link. startCountdown must be called to begin it.
 */
package app.account;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cashloan.temanprima.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.HtmlTextUtils;
import app.util.LocationUtils;
import app.config.AppConfig;
import app.network.ApiClient;

public class OtpLoginFragment extends Fragment {
    public EditText otpBox1;
    public EditText otpBox2;
    public EditText otpBox3;
    public EditText otpBox4;
    public EditText otpBox5;
    public EditText otpBox6;
    /**
     * Public and not assigned in this class, so the caller must set it before box six is filled.
     * The login request prepends the country_code string to it.
     */
    public String phoneNumber;
    public View loadingView;
    public AppConfig config = null;
    public TextView countdownText;
    public TextView resendText;
    /**
     * Runs CountdownRunnable ticks on the thread whose looper it was created on.
     */
    public Handler handler = new Handler();
    /**
     * Null whenever no countdown is scheduled; run() resets it to null when it reaches zero.
     */
    public CountdownRunnable countdownTask = null;
    /**
     * Counts down once per tick and never goes below 0.
     */
    public int secondsLeft = 60;

    /**
     * Clears and enables the target, focuses it and forces the soft keyboard open, then disables
     * every other box. Passing null skips the first step, so all six boxes end up disabled.
     */
    public final void selectOtpBox(EditText target) {
        if (target != null) {
            target.setText(null);
            target.setEnabled(true);
            target.requestFocus();
            ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(target, InputMethodManager.SHOW_FORCED);
        }
        if (otpBox6 != target) {
            otpBox6.setEnabled(false);
        }
        if (otpBox5 != target) {
            otpBox5.setEnabled(false);
        }
        if (otpBox4 != target) {
            otpBox4.setEnabled(false);
        }
        if (otpBox3 != target) {
            otpBox3.setEnabled(false);
        }
        if (otpBox2 != target) {
            otpBox2.setEnabled(false);
        }
        if (otpBox1 != target) {
            otpBox1.setEnabled(false);
        }
    }

    /**
     * Each box is null-checked because this can run before onViewCreated has bound the views.
     * Setting empty text does not trigger the watchers' focus or submit logic, since they ignore
     * empty text.
     */
    public final void clearOtpBoxes() {
        if (otpBox1 != null) {
            otpBox1.setText(null);
        }
        if (otpBox2 != null) {
            otpBox2.setText(null);
        }
        if (otpBox3 != null) {
            otpBox3.setText(null);
        }
        if (otpBox4 != null) {
            otpBox4.setText(null);
        }
        if (otpBox5 != null) {
            otpBox5.setText(null);
        }
        if (otpBox6 != null) {
            otpBox6.setText(null);
        }
    }

    /**
     * Joins the six box texts in order, each nested call appending the next box. For example,
     * boxes holding 4, 8, 1, 5, 9, 2 give "481592". Empty boxes add nothing, so the result can be
     * shorter than six characters.
     */
    public final String getOtpCode() {
        return HtmlTextUtils.newBuilder(HtmlTextUtils.newBuilder(HtmlTextUtils.newBuilder(HtmlTextUtils.newBuilder(HtmlTextUtils.newBuilder(otpBox1.getText().toString()).append(otpBox2.getText().toString()).toString()).append(otpBox3.getText().toString()).toString()).append(otpBox4.getText().toString()).toString()).append(otpBox5.getText().toString()).toString()).append(otpBox6.getText().toString()).toString();
    }

    /**
     * Checks boxes one to six in order and selects the first empty one. When all six are filled it
     * does nothing, leaving focus where it is. Only otpBox1 is null-checked; once it is bound, the
     * others are assumed bound too.
     */
    public final void focusFirstEmptyBox() {
        EditText editText = otpBox1;
        if (editText == null) return;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            selectOtpBox(otpBox1);
        } else if (TextUtils.isEmpty(otpBox2.getText().toString())) {
            selectOtpBox(otpBox2);
        } else if (TextUtils.isEmpty(otpBox3.getText().toString())) {
            selectOtpBox(otpBox3);
        } else if (TextUtils.isEmpty(otpBox4.getText().toString())) {
            selectOtpBox(otpBox4);
        } else if (TextUtils.isEmpty(otpBox5.getText().toString())) {
            selectOtpBox(otpBox5);
        } else {
            if (!TextUtils.isEmpty(otpBox6.getText().toString())) return;
            selectOtpBox(otpBox6);
        }
    }

    /**
     * Cancels any pending tick before scheduling a fresh one, so two countdowns never run at once.
     * The first tick runs right away and shows 59. The tick that reaches 0 comes about 59 seconds
     * later.
     */
    public final void startCountdown() {
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
        countdownTask = new CountdownRunnable();
        secondsLeft = 60;
        handler.postDelayed(countdownTask, 0L);
    }

    /**
     * Runs after onViewCreated has bound the boxes, so the screen opens empty with box one focused
     * and the rest disabled.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        clearOtpBoxes();
        focusFirstEmptyBox();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_user_login_otp_layout, viewGroup, false);
    }

    /**
     * If no countdown is running, countdownTask is null here.
     */
    public void onDestroy() {
        super.onDestroy();
        // A running countdown stops with the fragment.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Disables all six boxes while the fragment is paused.
     */
    public void onPause() {
        super.onPause();
        selectOtpBox((EditText)null);
    }

    public void onResume() {
        super.onResume();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        loadingView = view.findViewById(R.id.submit_load_part);
        view.findViewById(R.id.otp_close_btn).setOnClickListener(new CloseButtonListener(this));
        view.findViewById(R.id.otp_error_btn).setOnClickListener(new ErrorButtonListener(this));
        countdownText = (TextView)view.findViewById(R.id.code_times);
        resendText = (TextView)view.findViewById(R.id.resend_otp);
        // ResendOtpClickListener gets this fragment, so it can reach the countdown and the phone
        // number.
        resendText.setOnClickListener(new ResendOtpClickListener(this));
        otpBox1 = (EditText)view.findViewById(R.id.opt_edittext1);
        otpBox2 = (EditText)view.findViewById(R.id.opt_edittext2);
        otpBox3 = (EditText)view.findViewById(R.id.opt_edittext3);
        otpBox4 = (EditText)view.findViewById(R.id.opt_edittext4);
        otpBox5 = (EditText)view.findViewById(R.id.opt_edittext5);
        otpBox6 = (EditText)view.findViewById(R.id.opt_edittext6);
        EditBoxClickListener editBoxClickListener = new EditBoxClickListener(this);
        view.findViewById(R.id.edit_click_item).setOnClickListener(editBoxClickListener);
        // Boxes two to six get key listeners; box one gets none.
        otpBox6.setOnKeyListener(new OtpBoxSixKeyListener(this));
        otpBox5.setOnKeyListener(new OtpBoxFiveKeyListener(this));
        otpBox4.setOnKeyListener(new OtpBoxFourKeyListener(this));
        otpBox3.setOnKeyListener(new OtpBoxThreeKeyListener(this));
        otpBox2.setOnKeyListener(new OtpBoxTwoKeyListener(this));
        // Watchers on boxes one to five only move focus forward. The empty-text guard keeps
        // clearing a box, which selectOtpBox does, from re-entering focus logic.
        otpBox1.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() <= 0) return;
                OtpLoginFragment.this.focusFirstEmptyBox();
            }
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
        });
        otpBox2.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() <= 0) return;
                OtpLoginFragment.this.focusFirstEmptyBox();
            }
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
        });
        otpBox3.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() <= 0) return;
                OtpLoginFragment.this.focusFirstEmptyBox();
            }
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
        });
        otpBox4.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() <= 0) return;
                OtpLoginFragment.this.focusFirstEmptyBox();
            }
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
        });
        otpBox5.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() <= 0) return;
                OtpLoginFragment.this.focusFirstEmptyBox();
            }
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
        });
        otpBox6.addTextChangedListener(new TextWatcher(){
            // The last digit was entered: submit the code for login
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() <= 0) return;
                JSONObject params = HtmlTextUtils.setVisibilityAndNewJson(OtpLoginFragment.this.loadingView, View.VISIBLE);
                try {
                    // Country code string plus the typed number, e.g. a code "62" and number
                    // "8123" give "628123".
                    params.put("phone", OtpLoginFragment.this.getContext().getString(R.string.country_code) + OtpLoginFragment.this.phoneNumber);
                    params.put("valid_code", OtpLoginFragment.this.getOtpCode());
                    params.put("app", OtpLoginFragment.this.getString(R.string.app_name));
                    params.put("sub_app", "android");
                    params.put("ov", "" + Build.VERSION.SDK_INT);
                    params.put("cv", LocationUtils.getVersionName(OtpLoginFragment.this.getActivity()));
                    params.put("build", LocationUtils.getVersionCode(OtpLoginFragment.this.getActivity()));
                    params.put("place", LocationUtils.getPlace(OtpLoginFragment.this.getContext()));
                    params.put("phone_brand", Build.BRAND);
                    params.put("phone_model", Build.MODEL);
                    params.put("device_id", LocationUtils.getDeviceId(OtpLoginFragment.this.getContext()));
                }
                catch (JSONException e) {
                }
                // The login reply is handled by LoginResponseCallback, which reaches back into
                // this fragment for its views and phoneNumber.
                ApiClient.post("/user/login", params.toString(), new LoginResponseCallback(OtpLoginFragment.this), false);
            }
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }
        });
    }

    // Ticks once a second; when the time is up the resend link replaces the countdown
    public class CountdownRunnable implements Runnable {
        private CountdownRunnable() {
        }

        /**
         * Decrements first, so a fresh countdown from 60 shows 59 on its first tick. The tick that
         * reaches 0 shows 0, stops rescheduling, hides the countdown and shows the resend link.
         */
        public void run() {
            OtpLoginFragment otpLoginFragment = OtpLoginFragment.this;
            otpLoginFragment.secondsLeft--;
            // Clamps at zero so an extra tick cannot show a negative number.
            if (OtpLoginFragment.this.secondsLeft <= 0) {
                OtpLoginFragment.this.secondsLeft = 0;
            }
            if (OtpLoginFragment.this.countdownText != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Dapatkan kembali kode verifikasi setelah ");
                stringBuilder.append(OtpLoginFragment.this.secondsLeft);
                stringBuilder.append("-an");
                String text = stringBuilder.toString();
                OtpLoginFragment.this.countdownText.setText(text);
            }
            // Stops by not reposting; removeCallbacks also drops any other pending post of the
            // task.
            if (OtpLoginFragment.this.secondsLeft <= 0) {
                OtpLoginFragment.this.handler.removeCallbacks(OtpLoginFragment.this.countdownTask);
                OtpLoginFragment.this.countdownTask = null;
                if (OtpLoginFragment.this.countdownText != null) {
                    OtpLoginFragment.this.countdownText.setVisibility(View.GONE);
                }
                if (OtpLoginFragment.this.resendText != null) {
                    OtpLoginFragment.this.resendText.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Each running tick re-asserts countdown visible and resend hidden, so a restarted
            // countdown hides the resend link again.
            if (OtpLoginFragment.this.countdownText != null) {
                OtpLoginFragment.this.countdownText.setVisibility(View.VISIBLE);
            }
            if (OtpLoginFragment.this.resendText != null) {
                OtpLoginFragment.this.resendText.setVisibility(View.GONE);
            }
            // Reposts itself one second later, keeping the cycle going until it reaches zero.
            OtpLoginFragment.this.handler.postDelayed(this, 1000L);
        }
    }
}

/*
 * Drives the phone-and-code login screen end to end against the test backend from JobTest,
 * checking the stored session, the toasts and the six OTP boxes. Each test builds the activity
 * with Robolectric, types a phone and taps login. requestCode then waits until the code fragment
 * exists and its first box is enabled, so backend.lastCode can supply the issued code. The field
 * login holds the current test's activity and is read by the wait conditions, so openLogin must
 * run before any waitUntil that reads it.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.belvalia.temanprima.activity.UserLoginActivity;
import com.cashloan.temanprima.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;
import app.camera.LoginStore;

public class LoginJobTest extends JobTest {
    /**
     * Set by openLogin or directly by a test; the wait conditions in each test read it.
     */
    private UserLoginActivity login;

    private UserLoginActivity openLogin(String phone) {
        // setup() runs the activity through create, start and resume, so its views and fields
        // exist before the phone is typed.
        login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.phoneEditText.setText(phone);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** Asks for a code and waits for the OTP boxes. */
    private OtpLoginFragment requestCode() {
        openLogin(PHONE);
        // The checks run in order so the condition never dereferences a fragment or box that is
        // not yet set; the first box being enabled is the tests' sign that input can start.
        waitUntil(() -> login.otpFragment != null && login.otpFragment.otpBox1 != null && login.otpFragment.otpBox1.isEnabled());
        return login.otpFragment;
    }

    private static void type(OtpLoginFragment otp, String code) {
        EditText[] boxes = boxes(otp);
        // Puts one character in each box from left to right, so "12" fills only the first two
        // boxes; a code longer than six characters would index past the array.
        for (int i = 0; i < code.length(); i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    private static EditText[] boxes(OtpLoginFragment otp) {
        // This order is the order type fills the boxes in and the order the tests check them in
        // for clearing.
        return new EditText[]{otp.otpBox1, otp.otpBox2, otp.otpBox3, otp.otpBox4, otp.otpBox5, otp.otpBox6};
    }

    @Test
    public void theIssuedCodeLogsIn() {
        OtpLoginFragment otp = requestCode();
        // Only typing the last digit is needed; no button is tapped before the test waits for the
        // activity to finish.
        type(otp, backend.lastCode(PHONE));
        waitUntil(() -> login.isFinishing());
        assertTrue(LoginStore.isLoggedIn());
        assertEquals(PHONE, LoginStore.loginInfo.phoneNumber);
        // The token held in memory must equal the one persisted under "token" in the login_info
        // preferences.
        assertEquals(LoginStore.loginInfo.loginToken, prefs("login_info").getString("token", null));
    }

    @Test
    public void aWrongCodeShowsTheMessageAndClearsTheBoxes() {
        OtpLoginFragment otp = requestCode();
        // Chooses a six-digit code whose first digit differs from the issued code's first digit,
        // so it can never be correct; an issued 123456 gives 222222.
        String wrong = backend.lastCode(PHONE).startsWith("1") ? "222222" : "111111";
        type(otp, wrong);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        assertFalse(LoginStore.isLoggedIn());
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        for (EditText box : boxes(otp)) {
            assertEquals("", box.getText().toString());
        }
        // After the error the first box is enabled again, so input restarts from the left.
        assertTrue(otp.otpBox1.isEnabled());
    }

    @Test
    public void aLoginAnswerWithoutTheTokenShowsAnErrorAndLogsNothingIn() {
        // Set before requestCode, so the edit is already in place when the code is checked; the
        // ret object of the /user/login answer then arrives without its token.
        backend.editNextAnswer("/user/login", answer -> answer.getAsJsonObject("ret").remove("token"));
        OtpLoginFragment otp = requestCode();
        type(otp, backend.lastCode(PHONE));
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertToast(login, R.string.load_error);
        assertFalse(login.isFinishing());
        assertFalse(LoginStore.isLoggedIn());
    }

    @Test
    public void aShortPhoneShowsItsTipAndSendsNothing() {
        // Six digits fail the screen's phone check, so the request never leaves the activity.
        openLogin("812345");
        assertToast(login, R.string.input_login_phone_tip);
        assertEquals(View.GONE, login.loadPart.getVisibility());
        assertNull(login.otpFragment);
    }

    @Test
    public void anUncheckedAgreementShowsItsTipAndSendsNothing() {
        login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // One click on the agreement control leaves it unchecked, which is the state this test
        // needs.
        login.findViewById(R.id.agreement_btn).performClick();
        login.phoneEditText.setText(PHONE);
        login.findViewById(R.id.login_btn).performClick();
        assertToast(login, R.string.check_agreement_tip);
        assertEquals(View.GONE, login.loadPart.getVisibility());
        // A null last code means the backend was never asked to issue one for this phone.
        assertNull(backend.lastCode(PHONE));
    }

    /** Fails unless the view has a height and lies on the 960-high screen, below the boxes. */
    private static void assertShownBelowBoxes(OtpLoginFragment otp, View view) {
        // Index 1 of each location array is the on-screen y coordinate.
        int[] box = new int[2], at = new int[2];
        otp.otpBox1.getLocationOnScreen(box);
        view.getLocationOnScreen(at);
        // The view must start at or below the first box's bottom edge and end within 960, the
        // screen height set by the test's qualifiers; for example, a box at y 300 with height 60
        // requires the view to start at 360 or lower.
        assertTrue(view.getHeight() > 0 && at[1] >= box[1] + otp.otpBox1.getHeight() && at[1] + view.getHeight() <= 960);
    }

    @Test
    @Config(qualifiers = "w480dp-h960dp")
    public void resendAsksForANewCodeOnceTheCountdownEnds() {
        OtpLoginFragment otp = requestCode();
        String first = backend.lastCode(PHONE);
        assertShownBelowBoxes(otp, otp.countdownText);
        assertShownBelowBoxes(otp, otp.getView().findViewById(R.id.otp_error_btn));
        // Two digits are typed so that the resend must also clear partly filled boxes.
        type(otp, "12");
        // Advances the clock by a full minute so the countdown runs out and the resend link
        // appears.
        idleFor(60_000);
        assertEquals(View.VISIBLE, otp.resendText.getVisibility());
        assertShownBelowBoxes(otp, otp.resendText);
        otp.resendText.performClick();
        // A changed code on the backend is the sign that resend actually called it.
        waitUntil(() -> !first.equals(backend.lastCode(PHONE)));
        assertEquals("", otp.otpBox1.getText().toString());
        assertTrue(otp.otpBox1.isEnabled());
        assertEquals(View.GONE, otp.resendText.getVisibility());
        assertEquals(View.VISIBLE, otp.countdownText.getVisibility());
    }

    @Test
    public void deleteStepsBackToThePreviousBox() {
        OtpLoginFragment otp = requestCode();
        type(otp, "12");
        assertTrue(otp.otpBox3.isEnabled());
        // A delete key in the empty third box clears the second box and makes it the enabled one,
        // while the first box keeps its digit.
        otp.otpBox3.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(otp.otpBox2.isEnabled());
        assertFalse(otp.otpBox3.isEnabled());
        assertEquals("", otp.otpBox2.getText().toString());
        assertEquals("1", otp.otpBox1.getText().toString());
    }
}

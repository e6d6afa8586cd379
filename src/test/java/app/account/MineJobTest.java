/*
 * Exercises the account tab of the main screen and the screens it opens: the masked account and
 * logout, feedback, order history, the developer switch with its proxy, and the help pages.
 * openMineTab builds MainActivity, taps the second tab and drains the main looper so the tab's
 * fragment has a view. The helper open(View, int, Class) then clicks a row, checks which activity
 * the click started and returns the intent, so a test can build that screen from it. That helper
 * reads the inherited field main, which openMineTab sets, so openMineTab must run first.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvalia.temanprima.activity.DevelopModeActivity;
import com.belvalia.temanprima.activity.FeedbackActivity;
import com.belvalia.temanprima.activity.HistoricalOrderActivity;
import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.activity.UserLoginActivity;
import com.belvalia.temanprima.activity.WebActivity;
import com.belvalia.temanprima.application.MyApplication;
import com.cashloan.temanprima.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;
import app.adapter.OrderAdapter;
import app.camera.DevelopModeStore;
import app.camera.LoginStore;

public class MineJobTest extends JobTest {
    /** Opens the app's main screen and switches to the second tab. */
    private View openMineTab() {
        main = open(MainActivity.class);
        main.findViewById(R.id.main_tab2).performClick();
        // Runs pending main-looper work so the tab switch is applied before the fragment's view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.tab2Fragment.getView();
    }

    /** Clicks a row of the tab and returns the screen it starts. */
    private Intent open(View tab, int row, Class<?> expected) {
        tab.findViewById(row).performClick();
        // Pops the latest start from main's shadow; a click that started nothing gives null, and
        // the next line then fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Only the component's class name is compared, so extras and flags on the intent play no
        // part.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theAccountShowsTheMaskedPhoneAndExitLogsOut() {
        loginAs(PHONE);
        View tab = openMineTab();
        TextView account = tab.findViewById(R.id.account);
        View exit = tab.findViewById(R.id.exit_btn);
        // The account label shows the logged-in phone with its middle digits replaced by
        // asterisks.
        assertEquals("812******7890", account.getText().toString());
        assertEquals(View.VISIBLE, exit.getVisibility());
        // text is the inherited helper that reads a TextView's content by id.
        assertTrue(text(tab, R.id.version_text).startsWith("V "));

        // Exit takes effect at once, with no confirmation or wait: the session and the stored
        // token are gone right after the click.
        exit.performClick();
        assertFalse(LoginStore.isLoggedIn());
        assertNull(prefs("login_info").getString("token", null));
        assertEquals(View.GONE, exit.getVisibility());
        assertEquals(View.GONE, account.getVisibility());
        // Once the user is logged out, the user-info row leads to the login screen.
        open(tab, R.id.user_info_item, UserLoginActivity.class);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        loginAs(PHONE);
        Intent intent = open(openMineTab(), R.id.feedback_item, FeedbackActivity.class);
        // The screen is built from the intent the row started, so it gets whatever extras the tab
        // put on it; its phone field comes prefilled with the logged-in phone.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(PHONE, feedback.binding.phone.getText().toString());
        feedback.binding.content.setText("Please add more repayment banks");
        feedback.binding.send.performClick();
        waitUntil(feedback::isFinishing);
        List<Map<String, String>> received = backend.feedback();
        assertEquals(1, received.size());
        // The backend receives the typed number with "62" put in front of it.
        assertEquals("62" + PHONE, received.get(0).get("phone"));
        assertEquals("Please add more repayment banks", received.get(0).get("content"));
        assertToast(feedback, R.string.feedback_tip);
    }

    @Test
    public void feedbackWithoutContentSendsNothing() {
        // Opened directly, not from the tab, and without a login; the phone is typed by hand and
        // the content is left empty.
        FeedbackActivity feedback = open(FeedbackActivity.class);
        feedback.binding.phone.setText(PHONE);
        feedback.binding.send.performClick();
        // Empty content gets the same tip string the login screen uses for a bad phone, and the
        // send never starts.
        assertToast(feedback, R.string.input_login_phone_tip);
        assertEquals(View.GONE, feedback.submitLoadPart.getVisibility());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void orderHistoryShowsTheEmptyViewThenTheUsersOrder() throws IOException {
        loginAs(PHONE);
        Intent intent = open(openMineTab(), R.id.historical_orders_item, HistoricalOrderActivity.class);
        HistoricalOrderActivity history = Robolectric.buildActivity(HistoricalOrderActivity.class, intent).setup().get();
        // The loading view going away marks the end of the first request; the user has no orders
        // yet.
        waitUntil(() -> history.loadPart.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, history.orderList.emptyView.rootView.getVisibility());
        assertEquals(View.GONE, history.orderList.list.getVisibility());

        // Places an order for the logged-in user through the inherited takeLoan and keeps its
        // number for the row check.
        String orderNo = takeLoan("101", false);
        // The retry control of the loading view loads the list from the backend again.
        history.findViewById(R.id.load_retry).performClick();
        waitUntil(() -> history.orders.size() == 1);
        // A short idle lets the list lay out, so a view holder for position 0 exists.
        idleFor(100);
        assertEquals(View.GONE, history.orderList.emptyView.rootView.getVisibility());
        OrderAdapter.OrderViewHolder row = (OrderAdapter.OrderViewHolder) history.orderList.list.findViewHolderForAdapterPosition(0);
        assertEquals(history.getString(R.string.order_id2, orderNo), row.orderNumberText.getText().toString());
        // The amount shows as plain digits, with no grouping marks.
        assertEquals("1000000", row.loanAmountText.getText().toString());
        assertEquals(1, row.repayDateList.getAdapter().getItemCount());
    }

    @Test
    public void logoTapsTurnDeveloperModeOnAndItsScreenSetsTheProxy() {
        View tab = openMineTab();
        View setting = tab.findViewById(R.id.develop_setting);
        assertEquals(View.GONE, setting.getVisibility());
        // Tapping the logo exactly TAPS times turns developer mode on and stores the switch in
        // develop_mode_info.
        for (int i = 0; i < HeaderLogoClickListener.TAPS; i++) {
            tab.findViewById(R.id.header_logo).performClick();
        }
        assertEquals(View.VISIBLE, setting.getVisibility());
        assertTrue(prefs("develop_mode_info").getBoolean("isDevelopModeOpen", false));

        Intent intent = open(tab, R.id.develop_setting, DevelopModeActivity.class);
        DevelopModeActivity develop = Robolectric.buildActivity(DevelopModeActivity.class, intent).setup().get();
        develop.proxyInput.setText("127.0.0.1");
        develop.findViewById(R.id.save_btn).performClick();
        // A proxy without a port is refused and no proxy address is stored.
        assertEquals("Faild!", ShadowToast.getTextOfLatestToast());
        assertNull(DevelopModeStore.info.getProxyIp());
        develop.proxyInput.setText("127.0.0.1:8888");
        develop.findViewById(R.id.save_btn).performClick();
        assertEquals("Save proxy success!", ShadowToast.getTextOfLatestToast());

        // A restart of the application reads the switch and the proxy back.
        DevelopModeStore.info = null;
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Clearing info before onCreate shows the values come back from storage and not from the
        // object that was already in memory.
        assertNotNull(DevelopModeStore.info);
        assertEquals("127.0.0.1", DevelopModeStore.info.getProxyIp());
        assertEquals("8888", DevelopModeStore.info.getProxyPort());

        // Close clears the in-memory info, turns the stored switch off and finishes the screen.
        develop.findViewById(R.id.close_btn).performClick();
        assertNull(DevelopModeStore.info);
        assertFalse(prefs("develop_mode_info").getBoolean("isDevelopModeOpen", true));
        assertTrue(develop.isFinishing());
    }

    @Test
    public void helpAndFaqOpenTheirPages() {
        View tab = openMineTab();
        // Both rows start WebActivity with a "url" extra; only the end of the path is checked, so
        // the backend's base address does not matter.
        assertTrue(open(tab, R.id.help_item, WebActivity.class).getStringExtra("url").endsWith("/h5/help"));
        assertTrue(open(tab, R.id.faq_item, WebActivity.class).getStringExtra("url").endsWith("/h5/site_faq/"));
    }
}

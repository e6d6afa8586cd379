package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvalia.temanprima.activity.AuthPart1Activity;
import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.activity.UserLoginActivity;
import com.cashloan.temanprima.R;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.JobTest;
import app.camera.LoginStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeJobTest extends JobTest {

    private static final String PHONE = "81234567890";

    private MainActivity activity;

    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Opens the app's main screen and waits for the home tab's first answer. */
    private HomeFragment openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = activity.tab1Fragment;
        waitUntil(() -> home.homeData != null);
        return home;
    }

    private void post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", LoginStore.loginInfo.loginToken);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.startsWith("{\"ret\""));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutHomeShowsApplyCardsAndProducts() {
        HomeFragment home = openHome();
        assertEquals(View.GONE, home.loadPart.getVisibility());
        assertEquals(View.VISIBLE, home.defaultCard.rootView.getVisibility());
        assertEquals(View.GONE, home.loanCard.getVisibility());
        assertTrue(text(home.defaultCard.rootView, R.id.apply_range).endsWith(HomeFragment.maxLoanAmount));
        assertEquals(View.VISIBLE, home.homeViews.recommendLayout.getVisibility());
        assertTrue(home.productAdapter.getItemCount() > 0);
        home.homeViews.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        home.homeViews.list.layout(0, 0, 480, home.homeViews.list.getMeasuredHeight());
        assertEquals(home.productAdapter.products.get(0).getProductName(), text(home.homeViews.list.getChildAt(0), R.id.title));
    }

    @Test
    public void loggedInHomeShowsTheUsersOrder() throws IOException {
        loginAs(PHONE);
        post("/user/update_user_detail_info", "{\"auth_code\":\"identity_auth\",\"last_name\":\"Santoso\",\"first_name\":\"Budi\","
                + "\"id_no\":\"3171010101900001\",\"age\":\"30\",\"gender\":\"1\"}");
        post("/user/update_user_detail_info", "{\"auth_code\":\"emergency_contact_auth\",\"contacter_01_name\":\"Siti\","
                + "\"contacter_01_relationship\":\"2\",\"contacter_01_phone\":\"081211112222\",\"contacter_02_name\":\"Andi\","
                + "\"contacter_02_relationship\":\"3\",\"contacter_02_phone\":\"081233334444\"}");
        post("/user/update_user_detail_info", "{\"auth_code\":\"job_auth\",\"company_name\":\"PT Maju\",\"company_address\":\"Jl. Sudirman 1\","
                + "\"company_phone\":\"0215551234\",\"monthly_income\":\"2\",\"get_salary_date\":\"25\","
                + "\"residence_booklet_account\":\"3171010101900002\",\"education_degree\":\"5\",\"job_category\":\"1\","
                + "\"email\":\"budi@example.com\",\"facebook_account\":\"budi.s\",\"family_province\":\"DKI Jakarta\","
                + "\"family_city\":\"Jakarta Selatan\",\"family_area\":\"Tebet\",\"family_town\":\"Manggarai\","
                + "\"family_detail_address\":\"Jl. Tebet 2\"}");
        post("/user/update_user_detail_info", "{\"auth_code\":\"bank_auth\",\"bank_id\":\"014\",\"account_no\":\"1234567890\"}");
        post("/loan/apply_loan", "{\"loan_option_id\":\"101\",\"apply_amount\":\"1000000\",\"loan_use\":\"0\"}");
        String orderNo = backend.orders(PHONE).get(0).get("order_no");

        HomeFragment home = openHome();
        assertEquals(View.GONE, home.defaultCard.rootView.getVisibility());
        assertEquals(View.VISIBLE, home.loanCard.getVisibility());
        assertTrue(text(home.loanCard, R.id.order_no_tv).contains(orderNo));
        // Without ID photos the order comes back for them: the card offers the supplementary upload.
        assertEquals(View.VISIBLE, home.loanCard.findViewById(R.id.supplement_btn).getVisibility());
        assertEquals(View.GONE, home.loanCard.findViewById(R.id.repay_part).getVisibility());
    }

    @Test
    public void applyWhileLoggedOutOpensLogin() {
        HomeFragment home = openHome();
        home.defaultCard.rootView.findViewById(R.id.apply_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void applyWhileLoggedInConfirmsUploadsAndEntersAuthFlow() {
        loginAs(PHONE);
        HomeFragment home = openHome();
        home.defaultCard.rootView.findViewById(R.id.apply_btn).performClick();
        assertTrue(home.dialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        home.dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(home.dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthPart1Activity.class.getName(), next.getComponent().getClassName());
        waitUntil(() -> backend.upload(PHONE, "device_info") != null && backend.upload(PHONE, "app_list") != null);
        assertTrue(backend.upload(PHONE, "device_info").contains("\"model\""));
    }

    @Test
    public void failedHomeRequestShowsErrorAndRetryLoadsAgain() {
        String backendUrl = backend.baseUrl();
        System.setProperty("lending.base.url", "http://127.0.0.1:1/service");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = activity.tab1Fragment;
        View errorItem = home.loadPart.findViewById(R.id.load_error_item);
        waitUntil(() -> errorItem.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.loadPart.getVisibility());
        assertEquals(View.GONE, home.loadPart.findViewById(R.id.load_item).getVisibility());

        System.setProperty("lending.base.url", backendUrl);
        home.loadPart.findViewById(R.id.load_retry).performClick();
        assertEquals(View.GONE, errorItem.getVisibility());
        waitUntil(() -> home.homeData != null);
        assertEquals(View.GONE, home.loadPart.getVisibility());
        assertEquals(View.VISIBLE, home.defaultCard.rootView.getVisibility());
    }
}

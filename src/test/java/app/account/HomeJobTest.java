package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.AuthPart1Activity;
import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.activity.UserLoginActivity;
import com.cashloan.temanprima.R;

import java.io.IOException;

import app.JobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeJobTest extends JobTest {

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
    public void aProductLinkThatNoAppOpensIsStillReported() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HomeFragment home = openHome();
        String id = home.productAdapter.products.get(0).getId();
        row(home.homeViews.list, 0).findViewById(R.id.check).performClick();
        waitUntil(() -> backend.productDownloads(id) == 1);
    }

    @Test
    public void loggedInHomeShowsTheUsersOrder() throws IOException {
        loginAs(PHONE);
        String orderNo = takeLoan("101", false);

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
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void applyWhileLoggedInConfirmsUploadsAndEntersAuthFlow() {
        loginAs(PHONE);
        HomeFragment home = openHome();
        home.defaultCard.rootView.findViewById(R.id.apply_btn).performClick();
        assertTrue(home.dialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        home.dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(home.dialog.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthPart1Activity.class.getName(), next.getComponent().getClassName());
        waitUntil(() -> backend.upload(PHONE, "device_info") != null && backend.upload(PHONE, "app_list") != null);
        assertTrue(backend.upload(PHONE, "device_info").contains("\"model\""));
    }

    @Test
    public void failedHomeRequestShowsErrorAndRetryLoadsAgain() {
        String backendUrl = backend.baseUrl();
        System.setProperty("lending.base.url", "http://127.0.0.1:1/service");
        HomeFragment home = open(MainActivity.class).tab1Fragment;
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

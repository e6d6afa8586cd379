/*
 * Drives the personal-loan amount screen and the confirm screen through Robolectric against the
 * backend inherited from JobTest, checking the amount asked for, the amount received and the
 * option passed on. Before each test the static AuthFlowNavigator.extendedFlow flag is cleared and
 * only then is the user logged in, so every test runs the normal auth flow. The amount screen
 * passes the chosen option id and amount to the confirm screen as string extras. The confirm test
 * builds that intent itself and follows the submit through the data-source screen, whose
 * completion reaches the backend before a second confirm screen can place the order.
 */
package com.belvalia.temanprima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvalia.temanprima.appview.ShowItem;
import com.cashloan.temanprima.R;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.JobTest;
import app.camera.AuthFlowNavigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Choosing the amount and term of a personal loan, and confirming it. */
public class LoanInfoJobTest extends JobTest {

    @Before
    public void loginOnNormalFlow() {
        // The flag is static and outlives a test, so it is reset here, before loginAs, rather than
        // trusted to start false.
        AuthFlowNavigator.extendedFlow = false;
        loginAs(PHONE);
    }

    @Test
    public void amountAndTermShowTheReceivedAmountForDayAndTotalRates() {
        LoanInfoSubmitActivity screen = open(LoanInfoSubmitActivity.class);
        // The options load asynchronously; reading the views before loanOptions is set would see
        // them unfilled.
        waitUntil(() -> screen.loanOptions != null);
        LinearLayout terms = screen.findViewById(R.id.day_item1);
        assertEquals("7 days", ((TextView) terms.getChildAt(0)).getText().toString());
        // The first term is selected when the screen opens, and the third term is disabled for the
        // default option list.
        assertTrue(terms.getChildAt(0).isSelected());
        assertFalse(terms.getChildAt(2).isEnabled());
        // Before the seek bar moves the amount is 600000 and 12600 is deducted: 2.1%, which is
        // 0.3% a day over the 7-day term.
        assertEquals("600000", text(screen.getWindow().getDecorView(), R.id.apply_amount));
        assertEquals("You receive Rp 587400.0", text(screen.getWindow().getDecorView(), R.id.real_amount_tip));

        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(4);
        // Progress 4 moves the amount from 600000 to 1000000, consistent with 100000 a step, and
        // the same 2.1% leaves 979000.
        assertEquals("1000000", text(screen.getWindow().getDecorView(), R.id.apply_amount));
        assertEquals("You receive Rp 979000.0", text(screen.getWindow().getDecorView(), R.id.real_amount_tip));

        // The fourth term is staged over three periods; the amount stays at 1000000 but 60000 is
        // now deducted, a 6% total rate instead of a day rate.
        terms.getChildAt(3).performClick();
        assertEquals("1000000", text(screen.getWindow().getDecorView(), R.id.apply_amount));
        assertEquals("You receive Rp 940000.0", text(screen.getWindow().getDecorView(), R.id.real_amount_tip));
        assertEquals(screen.getString(R.string.period, "3"), text(screen.getWindow().getDecorView(), R.id.stage_tv));

        screen.findViewById(R.id.submit).performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoanInfoConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen receives the chosen term's option id, not the position tapped.
        assertEquals("104", confirm.getStringExtra("loan_option_id"));
        assertEquals("1000000", confirm.getStringExtra("apply_amount"));
    }

    @Test
    public void dayRateOverALongTermShowsTheReceivedAmountOfALargeLoan() {
        // Only the next options answer is edited: the first option becomes 150 days long with a
        // 15000000 ceiling, so the seek bar can reach a large amount.
        backend.editNextAnswer("/loan/get_loan_options", r -> {
            JsonObject option = r.getAsJsonObject("ret").getAsJsonArray("option_list").get(0).getAsJsonObject();
            option.addProperty("option_period", 150);
            option.addProperty("option_max_value", 15000000);
        });
        LoanInfoSubmitActivity screen = open(LoanInfoSubmitActivity.class);
        waitUntil(() -> screen.loanOptions != null);
        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(144);
        assertEquals("15000000", text(screen, R.id.apply_amount));
        // At 0.3% a day, 150 days deduct 45%, so 15000000 × 0.55 = 8250000 is received; 144 steps
        // of 100000 above 600000 give the 15000000.
        assertEquals("You receive Rp 8250000.0", text(screen, R.id.real_amount_tip));
    }

    @Test
    public void agreementThatFailsToLoadOffersARetry() {
        String url = backend.baseUrl() + "/h5/agreement";
        // The agreement page is opened directly with its url extra, not through the confirm
        // screen.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        LaunchJobTest.failLoad(page.webView, url, true);
        assertEquals(View.VISIBLE, page.loadPart.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.load_error_item).getVisibility());
        // Retry starts a new load, and the load part is hidden only once onPageFinished reaches
        // the page's WebViewClient, which the test delivers by hand.
        page.findViewById(R.id.load_retry).performClick();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        assertEquals(View.GONE, page.loadPart.getVisibility());
    }

    @Test
    public void confirmOpensTheAgreementRefusesItUncheckedSendsANewGuestToTheDataSourcesThenApplies() throws IOException {
        // The four saved auth records give the confirm screen an applicant to show in its first
        // rows.
        save(IDENTITY, CONTACTS, JOB, BANK);
        Intent intent = new Intent().putExtra("loan_option_id", "102").putExtra("apply_amount", "1000000")
                .putExtra("apply_use", "default");
        LoanInfoConfirmActivity screen = Robolectric.buildActivity(LoanInfoConfirmActivity.class,
                intent.setClassName("com.cashloan.temanprima", LoanInfoConfirmActivity.class.getName())).setup().get();
        waitUntil(() -> screen.loadPart.getVisibility() == View.GONE);
        assertEquals("Budi Santoso", ((ShowItem) screen.findViewById(R.id.show_item1)).getContentString());
        // For option 102 and 1000000 the sixth row shows 965000.
        assertEquals("965000", ((ShowItem) screen.findViewById(R.id.show_item6)).getContentString());
        assertEquals(1, screen.adapter.getItemCount());

        screen.findViewById(R.id.agreement).performClick();
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").startsWith(backend.baseUrl() + "/h5/agreement"));

        // The checkbox starts ticked, so this click unticks it; the submit is then refused with a
        // toast and no order reaches the backend.
        screen.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.submit).performClick();
        assertToast(screen, R.string.read_agree_loan_agreement);
        assertTrue(backend.orders(PHONE).isEmpty());

        // Ticking it again lets the submit continue, but a new guest is sent to the data-source
        // screen first and still no order exists.
        screen.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.submit).performClick();
        AuthPart6Activity sources = next(screen, AuthPart6Activity.class);
        waitUntil(() -> sources.container.getChildCount() == 3);
        assertTrue(backend.orders(PHONE).isEmpty());
        sources.container.getChildAt(2).performClick();
        String page = shadowOf(sources).getNextStartedActivity().getStringExtra("url");
        // The third source's page url is rewritten to the done endpoint with status FINISHED and
        // called directly, marking that source complete.
        AuthJobTest.call(page.replace("/h5/datasource?", "/h5/datasource/done?") + "&status=FINISHED");

        // A fresh confirm screen is built because the first one has already moved on to the data
        // sources.
        LoanInfoConfirmActivity again = Robolectric.buildActivity(LoanInfoConfirmActivity.class, intent).setup().get();
        waitUntil(() -> again.loadPart.getVisibility() == View.GONE);
        // With a source complete, the submit places the order and returns to MainActivity.
        submitAndWait(again);
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1000000", backend.orders(PHONE).get(0).get("amount"));
    }
}

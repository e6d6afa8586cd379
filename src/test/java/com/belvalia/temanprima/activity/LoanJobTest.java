/*
 * Exercises each screen reached from the order card on the home tab, after a camera-enabled login
 * and, in most tests, an order placed through takeLoan with option 101 (a single repayment) or 104
 * (three installments). The tapHome helper clicks a view on the shared main activity and takes the
 * screen that click started, so openHome must run first to give main the current order state.
 * Tests steer the backend by editing its next answer, stopping it or failing a payout. They then
 * check both the screen and the orders the backend recorded for PHONE.
 */
package com.belvalia.temanprima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cashloan.temanprima.R;

import java.io.IOException;

import app.JobTest;
import app.camera.LoginStore;
import app.imagecompress.ImageCompressTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The screens behind the home tab's order card: sign, supplementary photos, repay, plan, extension, detail, products. */
public class LoanJobTest extends JobTest {
    @Before
    public void loginWithCamera() {
        // Every test here starts from a login with camera access, which the photo-taking steps
        // below rely on.
        loginWithCamera(PHONE);
    }

    /** Taps an entry of the home tab and opens the screen it starts. */
    private <T extends Activity> T tapHome(int id, Class<T> screen) {
        // The click runs on main as the latest openHome left it, so the home state must be
        // refreshed before tapping an entry.
        main.findViewById(id).performClick();
        return next(main, screen);
    }

    @Test
    public void signFromHomeNeedsASelfieThenOpensTheContractWithTheToken() throws IOException {
        // With true the home card offers the e-sign entry; the next test passes false and reaches
        // the supplement entry instead.
        String orderNo = takeLoan("101", true);
        openHome();
        assertEquals(View.VISIBLE, main.findViewById(R.id.esign_btn).getVisibility());
        SignActivity sign = tapHome(R.id.esign_btn, SignActivity.class);
        String url = sign.getIntent().getStringExtra("url");
        assertEquals(backend.baseUrl() + "/h5/esign/" + orderNo, url);
        waitUntil(() -> sign.loadPart.getVisibility() == View.GONE);
        // Submitting before any selfie is refused with a toast.
        sign.findViewById(R.id.submit).performClick();
        assertToast(sign, R.string.please_upload_selfie_photo);
        // The last argument is the picture type of the upload: 9 for the selfie here, as 1, 6, 7
        // and 8 are for the company documents.
        takePhoto(sign, R.id.photo_item1, PhotoTakeActivity.class, 9);
        // The upload is asynchronous, so the second submit waits until selfieUploaded is true.
        waitUntil(() -> sign.selfieUploaded);
        sign.findViewById(R.id.submit).performClick();
        Intent web = shadowOf(sign).getNextStartedActivity();
        // The contract opens at the sign url with the login token appended as a query parameter,
        // read from the static LoginStore.loginInfo.
        assertEquals(url + "?token=" + LoginStore.loginInfo.loginToken, web.getStringExtra("url"));
        openHome();
        // Once the order is signed, the home card no longer offers signing.
        assertEquals(View.GONE, main.findViewById(R.id.esign_btn).getVisibility());
    }
    @Test
    public void supplementaryPhotosClearTheReturnedOrder() throws IOException {
        String orderNo = takeLoan("101", false);
        openHome();
        GoBackAuthPartActivity goBack = tapHome(R.id.supplement_btn, GoBackAuthPartActivity.class);
        assertEquals(orderNo, goBack.orderNo);
        // The work-license item stays hidden for this returned order.
        assertEquals(View.GONE, goBack.workLicenseItem.getVisibility());
        goBack.findViewById(R.id.submit).performClick();
        // The first submit reports the first missing item, the ID front photo.
        assertToast(goBack, R.string.upload_idcard_front_photo_tip1);
        takePhoto(goBack, R.id.photo_item1, IDCardPhotoTakeActivity.class, 1);
        takePhoto(goBack, R.id.photo_item2, PhotoTakeActivity.class, 2);
        // The test waits for the handheld-ID upload to finish before submitting again.
        waitUntil(() -> goBack.handIdCardUploaded);
        goBack.findViewById(R.id.submit).performClick();
        waitUntil(goBack::isFinishing);
        // Sending the supplementary photos moves the backend order to repay.
        assertEquals("repay", backend.orders(PHONE).get(0).get("status"));
    }

    @Test
    public void photoUploadThatFailsAfterTheScreenIsLeftIsOnlyReported() {
        // The controller is kept so the screen can be taken through pause, stop and destroy while
        // its upload is still running.
        ActivityController<GoBackAuthPartActivity> controller = Robolectric.buildActivity(GoBackAuthPartActivity.class).setup();
        GoBackAuthPartActivity goBack = controller.get();
        // A picture is set directly so uploadPicture has content to send without a photo being
        // taken.
        goBack.idCardFrontPicture = new ImageCompressTask.ImageResult();
        goBack.idCardFrontPicture.base64 = "AQID";
        // With the backend stopped the upload can only fail, and that failure arrives after the
        // screen has been destroyed.
        backend.stop();
        goBack.uploadPicture(goBack.typeIdCardFront);
        controller.pause().stop().destroy();
        // The failure is reported by one default HTTP error toast.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertToast(goBack, R.string.http_error_default);
    }

    @Test
    public void failedPayoutTakesAnotherAccountAndTheLoanRunsAgain() throws IOException {
        String orderNo = takeLoan("101", true);
        // Failing the payout turns the card's repay button into a prompt to change the bank
        // account.
        backend.failPayout(orderNo);
        openHome();
        assertEquals("Change bank account", text(main.tab1Fragment.loanCard, R.id.repay_btn));
        AuthPart5Activity bank = tapHome(R.id.repay_btn, AuthPart5Activity.class);
        // The bank screen is opened with rechange set and the order number passed on.
        assertTrue(bank.rechange);
        assertEquals(orderNo, bank.orderNo);
        waitUntil(() -> bank.loadPart.getVisibility() == View.GONE);
        pick(bank, R.id.picker_item1, 3);
        // An empty account number is refused with a toast before any request is made, so the
        // submit load part stays hidden.
        type(bank, R.id.input_item1, "");
        bank.findViewById(R.id.submit).performClick();
        assertToast(bank, R.string.input_bank_tip);
        assertEquals(View.GONE, bank.submitLoadPart.getVisibility());
        type(bank, R.id.input_item1, "9876543210");
        bank.findViewById(R.id.submit).performClick();
        waitUntil(bank::isFinishing);
        // Picker position 3 is saved as bank id 008, together with the new account number.
        assertEquals("008", backend.orders(PHONE).get(0).get("bank_id"));
        assertEquals("9876543210", backend.orders(PHONE).get(0).get("account_no"));
        openHome();
        // Once the account is replaced the payout runs again, and the card offers repayment with
        // the repay type row shown.
        assertEquals("Repay now", text(main.tab1Fragment.loanCard, R.id.repay_btn));
        assertEquals(View.VISIBLE, main.findViewById(R.id.repay_type_item).getVisibility());
    }

    @Test
    public void normalOrderShowsTheBankCode() throws IOException {
        String orderNo = takeLoan("101", true);
        // Indices 0, 0 lead to RepayActivity for the single-repayment order; 1, 1 lead to
        // AdvanceRepayActivity for the staged order below.
        RepayActivity repay = repayFromHome(0, 0, RepayActivity.class);
        assertEquals(orderNo, repay.orderNo);
        waitUntil(() -> repay.vaCode != null);
        // The payment code arrives asynchronously and starts with 39358; item5 is hidden here but
        // shown for the staged order.
        assertTrue(text(repay, R.id.va_id).startsWith("39358"));
        assertEquals("BCA", text(repay, R.id.repay_type_value));
        assertEquals(View.GONE, repay.findViewById(R.id.item5).getVisibility());
    }

    @Test
    public void repayDataWithoutItsResultReportsTheLoadError() throws IOException {
        takeLoan("101", true);
        // Only the next repayment-data answer loses its ret object, and the screen answers with a
        // load_error toast.
        backend.editNextAnswer("/loan/get_repayment_data", r -> r.remove("ret"));
        RepayActivity repay = repayFromHome(0, 0, RepayActivity.class);
        waitUntil(() -> repay.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stagedOrderShowsTheInstallmentAndTheNextOne() throws IOException {
        takeLoan("104", true);
        AdvanceRepayActivity advance = repayFromHome(1, 1, AdvanceRepayActivity.class);
        waitUntil(() -> advance.vaCode != null);
        // The staged order starts at the first of its three installments.
        assertEquals("Installment 1 of 3", text(advance, R.id.repay_tip_tv));
        assertEquals(View.VISIBLE, advance.findViewById(R.id.item5).getVisibility());
        advance.findViewById(R.id.stage_btn).performClick();
        StageRepayActivity stage = next(advance, StageRepayActivity.class);
        waitUntil(() -> stage.vaCode != null);
        // The next-installment line is compared with the date and amount the screen itself loaded,
        // so the test needs no fixed values for them.
        assertEquals(stage.getString(R.string.repay_tip, stage.nextStageRepayDate, stage.nextStageRepayAmount),
                text(stage, R.id.next_stage_tv));
    }

    @Test
    public void planListsTheInstallments() throws IOException {
        takeLoan("104", true);
        openHome();
        RepayPlanActivity plan = tapHome(R.id.repay_plan_btn, RepayPlanActivity.class);
        // Option 104 gives three plan rows, and the last reads 3/3.
        waitUntil(() -> plan.adapter.getItemCount() == 3);
        View row = row(plan.binding.rv, 2);
        assertEquals(plan.getString(R.string.period_count, "3/3"), text(row, R.id.period_tv));
    }

    @Test
    public void extensionNeedsTheContractTickedThenGivesACode() throws IOException {
        takeLoan("101", true);
        openHome();
        GetExtendActivity terms = tapHome(R.id.extend_btn, GetExtendActivity.class);
        waitUntil(() -> terms.extendModel != null);
        assertEquals("7", text(terms, R.id.extension_day));
        // The policy tick starts on, so this click clears it and confirming is refused.
        terms.findViewById(R.id.policy_iv).performClick();
        terms.confirmButton.performClick();
        assertToast(terms, R.string.please_agree_extension_contract);
        terms.findViewById(R.id.policy_iv).performClick();
        pick(terms, R.id.confirm_btn, 1);
        terms.confirmButton.performClick();
        // Confirming opens a bank picker popup asynchronously; choosing its first entry starts
        // ExtendActivity.
        waitUntil(() -> terms.bankPicker != null && terms.bankPicker.isShowing());
        terms.bankPicker.listView.performItemClick(null, 0, 0);
        ExtendActivity extend = next(terms, ExtendActivity.class);
        // The repayment code loads asynchronously, and the test waits for it before checking that
        // it starts with TP.
        waitUntil(() -> !text(extend, R.id.repayment_code).isEmpty());
        assertTrue(text(extend, R.id.repayment_code).startsWith("TP"));
        assertEquals("Alfamart", text(extend, R.id.repayment_channel));
    }

    @Test
    public void extensionTermsWithoutAPenaltyHideItsRow() throws IOException {
        takeLoan("101", true);
        openHome();
        // Removing penalty from the next confirm-data result hides the overdue-interest row.
        backend.editNextAnswer("/loan/get_postponement_confirm_data", r -> r.getAsJsonObject("ret").remove("penalty"));
        GetExtendActivity terms = tapHome(R.id.extend_btn, GetExtendActivity.class);
        waitUntil(() -> terms.extendModel != null);
        assertEquals(View.GONE, terms.overdueInterestItem.getVisibility());
    }

    @Test
    public void orderDetailShowsTheOrder() throws IOException {
        String orderNo = takeLoan("101", true);
        openHome();
        OrderDetailActivity detail = tapHome(R.id.order_detail_btn, OrderDetailActivity.class);
        waitUntil(() -> detail.loanAmount != null);
        // show_item2 holds the order number and show_item6 the amount of 1000000.
        assertEquals(orderNo, text(detail, R.id.show_item2));
        assertEquals("1000000", text(detail, R.id.show_item6));
    }

    @Test
    public void moreProductsListAndReportADownload() {
        openHome();
        MoreProductActivity more = tapHome(R.id.more_product_btn, MoreProductActivity.class);
        waitUntil(() -> more.adapter.getItemCount() > 0);
        // The check button opens the product link with ACTION_VIEW and reports a download, which
        // the backend counts per product id.
        row(more.binding.list, 0).findViewById(R.id.check).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(more).getNextStartedActivity().getAction());
        waitUntil(() -> backend.productDownloads(more.products.get(0).getId()) == 1);
    }
}

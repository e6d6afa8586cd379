/*
 * Walks the company-loan flow: three auth screens, then the period and amount options, the
 * repayment preview, the apply step and the repay screen. Each auth screen checks its own inputs
 * before saving a record that the backend files under the company apply type. Tests log in with
 * this class's own PHONE, which hides the inherited one, so all backend lookups here read a
 * separate user. verified() posts the three records and four photos straight to the backend so
 * later tests can start at the confirm screen, and option() builds the intent for option 603 over
 * 6 periods that the confirm screen reads.
 */
package com.belvalia.temanprima.activity.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalia.temanprima.activity.IDCardPhotoTakeActivity;
import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.activity.PhotoTakeActivity;
import com.belvalia.temanprima.activity.RepayPlanActivity;
import com.belvalia.temanprima.activity.WebActivity;
import com.belvalia.temanprima.appview.PickerItem;
import com.cashloan.temanprima.R;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import app.JobTest;
import app.account.HomeFragment;
import app.listeners.company.LoanOptionsLoadCallback;
import app.picker.AddressPickerPopup;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The company-loan flow: the three auth steps, loan options, repayment preview, apply and repay. */
public class CompanyJobTest extends JobTest {
    /**
     * This field hides JobTest's PHONE within this class, so the company tests log in and are
     * looked up in the backend under their own number.
     */
    static final String PHONE = "81298765432";

    @Before
    public void loginWithCamera() {
        loginWithCamera(PHONE);
    }

    /** The user finished the three company steps and the four documents in an earlier session. */
    private void verified() throws IOException {
        // Each record names its step by auth_code; the contact and bank records also carry
        // apply_type company, as the auth screens send.
        save("{\"auth_code\":\"identity_auth\",\"last_name\":\"Santoso\","
                + "\"first_name\":\"Budi\",\"id_no\":\"3171010101900001\",\"age\":\"40\",\"gender\":\"1\","
                + "\"company_name\":\"PT Maju\",\"company_address\":\"Jl. Sudirman 1\",\"company_phone\":\"0215551234\","
                + "\"family_province\":\"DKI Jakarta\",\"family_city\":\"Jakarta Selatan\",\"family_area\":\"Tebet\","
                + "\"family_town\":\"Manggarai\",\"email\":\"budi@example.com\"}",
            "{\"auth_code\":\"emergency_contact_auth\",\"apply_type\":\"company\","
                + "\"contacter_01_name\":\"Siti\",\"contacter_01_relationship\":\"2\",\"contacter_01_phone\":\"081211112222\","
                + "\"contacter_02_name\":\"Andi\",\"contacter_02_relationship\":\"3\",\"contacter_02_phone\":\"081233334444\"}",
            "{\"auth_code\":\"bank_auth\",\"apply_type\":\"company\",\"bank_id\":\"014\",\"account_no\":\"1234567890\"}");
        // Types 1, 6, 7 and 8 are the four documents that step one uploads in the first test, and
        // all four reuse the same short base64 content.
        for (int type : new int[]{1, 6, 7, 8}) {
            post("/user/upload_photo", "{\"picture_type\":" + type + ",\"picture\":{\"content\":\"AQID\",\"extension\":\"jpeg\"}}");
        }
    }


    private Intent option(Class<? extends Activity> screen) {
        // The confirm screen reads option_id and option_period as strings, the same extras the
        // options screen passes on.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("option_id", "603").putExtra("option_period", "6");
    }

    @Test
    public void homeCardOpensStepOneWhichTakesFourDocumentsAndTheAddressFromThePopup() {
        openHome().companyCard.findViewById(R.id.apply_btn).performClick();
        CompanyAuth1Activity step = next(main, CompanyAuth1Activity.class);
        // Gender options load asynchronously, and two are expected before any input is given.
        waitUntil(() -> step.genderOptions.size() == 2);
        step.findViewById(R.id.submit).performClick();
        // Submitting with nothing filled in reports the first missing item, the ID front photo.
        assertToast(step, R.string.upload_idcard_front_photo_tip1);

        takePhoto(step, R.id.photo_item1, IDCardPhotoTakeActivity.class, 1);
        takePhoto(step, R.id.photo_item2, PhotoTakeActivity.class, 6);
        takePhoto(step, R.id.photo_item3, PhotoTakeActivity.class, 7);
        takePhoto(step, R.id.photo_item4, PhotoTakeActivity.class, 8);
        type(step, R.id.input_item1, "Santoso");
        type(step, R.id.input_item2, "Budi");
        // A 15-digit ID number is refused with input_idno_error_tip; the 16-digit number typed
        // below is accepted.
        type(step, R.id.input_item3, "317101010190000");
        pick(step, R.id.picker_item1, 0);
        type(step, R.id.input_item4, "40");
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_idno_error_tip);

        type(step, R.id.input_item3, "3171010101900001");
        type(step, R.id.company_name, "PT Maju");
        // Location permission is granted before the address tap; the popup then loads four levels
        // one after another.
        shadowOf(step.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        step.findViewById(R.id.company_address).performClick();
        AddressPickerPopup popup = step.addressPicker;
        for (int level = 0; level < 4; level++) {
            // Each level loads asynchronously into currentItems after the previous pick, and the
            // first entry is taken at every level.
            waitUntil(() -> popup.currentItems != null);
            popup.listView.performItemClick(null, 0, 0);
        }
        // The field shows the four picked names joined by spaces; the saved record keeps the
        // fourth as family_town.
        assertEquals("DKI Jakarta Jakarta Selatan Kebayoran Baru Senayan",
                ((PickerItem) step.findViewById(R.id.company_address)).getContentString());
        type(step, R.id.company_detail_address, "Jl. Sudirman 1");
        type(step, R.id.company_phone, "0215551234");
        // An address with no @ is refused with input_email_error_tip.
        type(step, R.id.company_email, "budi.example.com");
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_email_error_tip);

        type(step, R.id.company_email, "budi@example.co.id");
        submitAndWait(step);
        next(step, CompanyAuth2Activity.class);
        // The saved record is looked up by phone, apply type and auth code.
        Map<String, String> saved = backend.authRecord(PHONE, "company", "identity_auth");
        assertEquals("PT Maju", saved.get("company_name"));
        assertEquals("Jl. Sudirman 1", saved.get("company_address"));
        assertEquals("budi@example.co.id", saved.get("email"));
        assertEquals("Senayan", saved.get("family_town"));
        // Set.of ignores order; all four photo types must have reached the backend.
        assertEquals(Set.of(1, 6, 7, 8), backend.photoTypes(PHONE));
    }

    @Test
    public void stepTwoRefusesTwoEqualPhones() {
        CompanyAuth2Activity step = open(CompanyAuth2Activity.class);
        // The relationship options load asynchronously, so the test waits for them before picking.
        waitUntil(() -> step.relationship2Options != null);
        pick(step, R.id.picker_item1, 1);
        type(step, R.id.input_item1, "Siti");
        type(step, R.id.input_item2, "081211112222");
        pick(step, R.id.picker_item2, 2);
        type(step, R.id.input_item3, "Andi");
        type(step, R.id.input_item4, "081211112222");
        // The second contact has the same phone as the first, so the submit is refused with
        // input_contact_phone_diff_tip.
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_contact_phone_diff_tip);

        type(step, R.id.input_item4, "081233334444");
        submitAndWait(step);
        next(step, CompanyAuth3Activity.class);
        Map<String, String> saved = backend.authRecord(PHONE, "company", "emergency_contact_auth");
        // Picker position 2 is saved as relationship 3.
        assertEquals("3", saved.get("contacter_02_relationship"));
        assertEquals("081233334444", saved.get("contacter_02_phone"));
    }

    @Test
    public void stepThreeSavesTheBankAccountAndOpensTheLoanOptions() {
        CompanyAuth3Activity step = open(CompanyAuth3Activity.class);
        // The bank options load asynchronously; submitting before one is picked toasts
        // picker_bank_tip.
        waitUntil(() -> step.bankOptions.size() > 0);
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.picker_bank_tip);
        pick(step, R.id.picker_item1, 0);
        type(step, R.id.input_item1, "1234567890");
        submitAndWait(step);
        next(step, CompanyLoanOptionsActivity.class);
        assertEquals("1234567890", backend.authRecord(PHONE, "company", "bank_auth").get("account_no"));
    }

    @Test
    public void optionsTakeAPeriodAndAnAmountAndRefuseAnUnavailableAmount() {
        CompanyLoanOptionsActivity options = open(CompanyLoanOptionsActivity.class);
        // Three periods are offered, and tapping the third only toasts period_tip.
        waitUntil(() -> options.periodOptions.size() == 3);
        GridView periods = options.findViewById(R.id.period_gv);
        periods.performItemClick(null, 2, 2);
        assertToast(options, R.string.period_tip);
        periods.performItemClick(null, 1, 1);
        // The second period becomes the selection, which later sends option 603 with 6 periods.
        assertEquals(1, options.periodAdapter.selectedPosition);

        RecyclerView amounts = options.findViewById(R.id.amount_gv);
        // The fourth amount is over the limit and leaves 10000000 shown; the third amount then
        // sets 50000000, and the tip offers raising credit to 100000000.
        row(amounts, 3).performClick();
        assertToast(options, R.string.apply_limit);
        assertEquals("10000000", text(options, R.id.apply_amount));
        row(amounts, 2).performClick();
        assertEquals("50000000", text(options, R.id.apply_amount));
        assertEquals(options.getString(R.string.increase_credit_tip, "100000000"), text(options, R.id.increase_credit_tv));

        options.findViewById(R.id.submit).performClick();
        Intent confirm = shadowOf(options).getNextStartedActivity();
        assertEquals(CompanyLoanConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("603", confirm.getStringExtra("option_id"));
        assertEquals("6", confirm.getStringExtra("option_period"));
    }

    @Test
    public void optionsWithoutAPeriodOfferARetry() throws JSONException {
        CompanyLoanOptionsActivity options = open(CompanyLoanOptionsActivity.class);
        // The callback gets an empty ret directly, without any request, and shows the load error
        // item with its retry.
        new LoanOptionsLoadCallback(options).onSuccess(new JSONObject("{\"ret\":[]}"));
        assertEquals(View.VISIBLE, options.loadPartView.findViewById(R.id.load_error_item).getVisibility());
    }

    @Test
    public void confirmShowsTheRepaymentPlanPreview() throws IOException {
        verified();
        CompanyLoanConfirmActivity confirm = Robolectric.buildActivity(CompanyLoanConfirmActivity.class,
                option(CompanyLoanConfirmActivity.class)).setup().get();
        confirm.findViewById(R.id.repay_project).performClick();
        RepayProjectCalculationActivity plan = next(confirm, RepayProjectCalculationActivity.class);
        // The preview lists six rows, one for each period of option 603.
        waitUntil(() -> plan.planAdapter.getItemCount() == 6);
        View first = row(plan.binding.rv, 0);
        assertEquals(plan.getString(R.string.period_count, "1/6"), text(first, R.id.period_tv));
        // Rows start collapsed, and tapping the first row shows its expand_ll section.
        assertEquals(View.GONE, first.findViewById(R.id.expand_ll).getVisibility());
        first.performClick();
        assertEquals(View.VISIBLE, row(plan.binding.rv, 0).findViewById(R.id.expand_ll).getVisibility());
    }

    @Test
    public void confirmAppliesOnlyWithTheAgreementTickedAndHomeShowsTheOrder() throws IOException {
        verified();
        CompanyLoanConfirmActivity confirm = Robolectric.buildActivity(CompanyLoanConfirmActivity.class,
                option(CompanyLoanConfirmActivity.class)).setup().get();
        // The applicant's details load asynchronously; the company name in show_item3 marks them
        // loaded, and show_item4 shows 50000000.
        waitUntil(() -> "PT Maju".equals(text(confirm, R.id.show_item3)));
        assertEquals("50000000", text(confirm, R.id.show_item4));
        confirm.findViewById(R.id.agreement).performClick();
        Intent web = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(backend.baseUrl() + "/h5/agreement"));

        confirm.findViewById(R.id.checkbox).performClick();
        // The checkbox starts ticked, so this click clears it, and the refused submit leaves the
        // backend with no order.
        confirm.findViewById(R.id.submit).performClick();
        assertToast(confirm, R.string.read_agree_loan_agreement);
        assertTrue(backend.orders(PHONE).isEmpty());
        confirm.findViewById(R.id.checkbox).performClick();
        submitAndWait(confirm);
        Intent back = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        String orderNo = backend.orders(PHONE).get(0).get("order_no");
        // The backend records order_type 1 for the company order.
        assertEquals("1", backend.orders(PHONE).get(0).get("order_type"));

        // MainActivity is built from the intent the confirm screen started, so home loads this
        // user's new order.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, back).setup();
        MainActivity main = screen.get();
        HomeFragment home = main.tab1Fragment;
        waitUntil(() -> home.homeData != null);
        assertEquals(View.VISIBLE, home.loanCard.getVisibility());
        assertEquals(main.getString(R.string.order_id2, orderNo), text(home.loanCard, R.id.order_no_tv));

        // The staged company order's plan entry first opens the staged plan and rebinds itself;
        // back on home, which loads and redraws again, the next tap opens the company plan.
        View planEntry = home.loanCard.findViewById(R.id.repay_plan_btn);
        planEntry.performClick();
        assertEquals(RepayPlanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The current homeData is kept so the wait below can tell when the pause and resume has
        // loaded a new one.
        HomeFragment.HomeData shown = home.homeData;
        screen.pause().resume();
        waitUntil(() -> home.homeData != shown);
        planEntry.performClick();
        RepayProjectRealActivity plan = next(main, RepayProjectRealActivity.class);
        assertEquals(orderNo, plan.orderNo);
        waitUntil(() -> plan.planAdapter.getItemCount() == 6);
        assertEquals(plan.getString(R.string.period_count, "1/6"), text(row(plan.binding.rv, 0), R.id.period_tv));
    }

    @Test
    public void companyRepayScreenShowsThePaymentCode() throws IOException {
        verified();
        // Applies directly through the backend, so the repay screen has an order without the
        // confirm screen.
        post("/company/company_apply_loan", "{\"option_id\":\"603\",\"option_period\":\"6\"}");
        CompanyRepayActivity repay = repayFromHome(0, 0, CompanyRepayActivity.class);
        waitUntil(() -> !text(repay, R.id.va_id).isEmpty());
        assertEquals(repay.getString(R.string.repay_bank), text(repay, R.id.repay_type));
        assertEquals("BCA", text(repay, R.id.repay_type_value));
        // The company payment code is 39358 followed by eleven digits.
        assertTrue(text(repay, R.id.va_id).matches("39358\\d{11}"));
    }
}

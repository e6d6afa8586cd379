/*
 * Walks the personal auth flow against the test backend: the overview list of steps, each step
 * screen with its input checks and submit, the photo screens, and the data-source list.
 * AuthFlowNavigator keeps the chosen flow and both flows' progress in static fields, and
 * AuthActivity keeps a static instance, so resetFlow runs both before and after every test, and
 * every test starts logged in through loginWithCamera. Screens are reached the way the app reaches
 * them: next waits until the source activity has started the wanted screen and builds it from that
 * intent. openOverview waits until fresh statuses have replaced normalProgress before tapping a
 * row. Each step's result is checked by what the backend stored, through authRecord and
 * photoTypes.
 */
package com.belvalia.temanprima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import app.JobTest;
import app.camera.AuthFlowNavigator;
import app.camera.LoginStore;
import app.picker.AddressPickerPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The personal auth flow: overview, the five steps, the data-source list and the camera. */
public class AuthJobTest extends JobTest {
    /** The flow's state is static: each test starts, and leaves, a fresh normal flow. */
    @After
    public void resetFlow() {
        // false selects the normal flow, whose overview lists four steps; the extended flow lists
        // five.
        AuthFlowNavigator.extendedFlow = false;
        // New objects are assigned rather than the old ones being cleared, so openOverview's
        // identity check sees a change only when the screen assigns its own object.
        AuthFlowNavigator.normalProgress = new AuthFlowNavigator.AuthProgress();
        AuthFlowNavigator.extendedProgress = new AuthFlowNavigator.AuthProgress();
        AuthActivity.instance = null;
    }

    @Before
    public void loginOnNormalFlow() {
        // Calling resetFlow here as well means the first test also starts from a fresh normal
        // flow, whatever earlier tests in the same process left behind.
        resetFlow();
        loginWithCamera(PHONE);
    }

    /** Calls the backend as the logged-in user with a GET. */
    static String call(String url) throws IOException {
        // Uses a plain URL connection, apart from the app's own client, with the stored login
        // token sent in a "token" header; the whole body is read as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // LoginStore.loginInfo must already be set, so call works only after the login in
        // loginOnNormalFlow.
        c.setRequestProperty("token", LoginStore.loginInfo.loginToken);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Waits until the given screen is the last one started, and builds it. */
    @Override
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        // peekNextStartedActivity looks without removing, so the wait can check again and again;
        // the intent is popped only once it matches.
        waitUntil(() -> {
            Intent last = shadowOf(from).peekNextStartedActivity();
            // An intent with no component never matches.
            return last != null && last.getComponent() != null && screen.getName().equals(last.getComponent().getClassName());
        });
        // getNextStartedActivity removes the intent that matched, so a later next from the same
        // activity sees only newer starts.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }


    /** Opens the overview, waits for the statuses from the backend and taps the row at index. */
    AuthActivity openOverview(int index) {
        // Keeps the object that is current before the screen opens; the wait below ends only when
        // a different AuthProgress object has been assigned.
        AuthFlowNavigator.AuthProgress before = AuthFlowNavigator.normalProgress;
        AuthActivity overview = open(AuthActivity.class);
        // The comparison is by identity, so a refresh that only changed the old object's contents
        // would not end the wait.
        waitUntil(() -> AuthFlowNavigator.normalProgress != before);
        // row is the inherited helper that finds the list row at the given index; the tap starts
        // that step, which the caller then reaches through next.
        row(overview.findViewById(R.id.rv), index).performClick();
        return overview;
    }

    @Test
    public void overviewShowsEachStepsStatusAndOpensTheTappedStep() throws IOException {
        // Only the bank step is saved, so the last row reads as done and the first as not done.
        save(BANK);
        AuthActivity overview = openOverview(1);
        RecyclerView list = overview.findViewById(R.id.rv);
        // The normal flow has four rows; row index 1 opens the contacts step, AuthPart2Activity.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(overview.getString(R.string.auth_item5_text), text(row(list, 3), R.id.auth_title));
        assertEquals(overview.getString(R.string.auth_text), text(row(list, 3), R.id.auth_status));
        assertEquals(overview.getString(R.string.unauth_text), text(row(list, 0), R.id.auth_status));
        // Submit stays hidden while any step is still not done.
        assertEquals(View.GONE, overview.findViewById(R.id.submit).getVisibility());
        next(overview, AuthPart2Activity.class);
    }

    @Test
    public void identityStepTakesBothPhotosAndMovesToContacts() {
        AuthPart1Activity step = open(AuthPart1Activity.class);
        // Two loaded gender options mark the screen's data as ready.
        waitUntil(() -> step.genderOptions.size() == 2);
        step.findViewById(R.id.submit).performClick();
        // With nothing filled in, the first complaint is the missing front photo of the ID card.
        assertToast(step, R.string.upload_idcard_front_photo_tip1);

        // The ID card front goes through IDCardPhotoTakeActivity and the second photo through
        // PhotoTakeActivity, each as its own camera screen.
        takePhoto(step, R.id.photo_item1, IDCardPhotoTakeActivity.class, 1);
        takePhoto(step, R.id.photo_item2, PhotoTakeActivity.class, 2);
        assertNotNull(((ImageView) step.findViewById(R.id.photo_item2).findViewById(R.id.photo_image)).getDrawable());
        type(step, R.id.input_item1, "Santoso");
        type(step, R.id.input_item2, "Budi");
        // Fifteen digits fail the ID number check; the sixteen-digit number typed later passes.
        type(step, R.id.input_item3, "317101010190000");
        // The gender option at index 1 is sent as "2", as the last assert of this test checks.
        pick(step, R.id.picker_item1, 1);
        type(step, R.id.input_item4, "30");
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_idno_error_tip);

        type(step, R.id.input_item3, "3171010101900001");
        step.findViewById(R.id.submit).performClick();
        next(step, AuthPart2Activity.class);
        assertEquals("2", backend.authRecord(PHONE, "normal", "identity_auth").get("gender"));
    }

    @Test
    public void aCameraThatFailsToOpenSaysSo() {
        // With no camera info registered, opening the camera fails.
        ShadowCamera.clearCameraInfo();
        PhotoTakeActivity camera = open(PhotoTakeActivity.class);
        // Passes the permission grant straight to the activity, so the screen goes on to open the
        // camera without a system dialog.
        camera.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The toast is the app name, a space, then the camera permission tip.
        assertEquals(camera.getString(R.string.app_name) + " " + camera.getString(R.string.camera_permission_tip),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoThatDoesNotDecodeStillReachesTheStep() {
        // Makes the shadow BitmapFactory refuse the fake image bytes, so the taken photo cannot be
        // decoded.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AuthPart1Activity step = open(AuthPart1Activity.class);
        step.findViewById(R.id.photo_item2).performClick();
        ShadowActivity.IntentForResult request = shadowOf(step).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(PhotoTakeActivity.class, request.intent).setup().get();
        camera.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        camera.findViewById(R.id.btn_take).performClick();
        // Hands the camera's result code and data back to the step, as the system would once the
        // camera finishes.
        shadowOf(step).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The step still keeps the photo data even though decoding failed.
        waitUntil(() -> step.handPhotoData != null);
        // No photo type is recorded for the user, so nothing was uploaded.
        assertTrue(backend.photoTypes(PHONE).isEmpty());
    }

    @Test
    public void identityStepLeftBeforeItsStoredPhotoArrives() throws IOException {
        // Stores a type 1 photo for the user first, so the step has a stored photo to fetch when
        // it opens.
        post("/user/upload_photo", "{\"picture_type\":1,\"picture\":{\"content\":\"AQID\",\"extension\":\"jpeg\"}}");
        ActivityController<AuthPart1Activity> controller = Robolectric.buildActivity(AuthPart1Activity.class).create().start().resume();
        // Destroys the screen straight away, while its loads are still under way.
        controller.pause().stop().destroy();
        // The answers still arrive after destroy; the test passes once they have been applied to
        // the destroyed activity.
        waitUntil(() -> controller.get().genderOptions.size() == 2);
    }

    @Test
    public void contactsStepLoadsSavedContactsAndRefusesTwoEqualPhones() throws IOException {
        // save stores records for the listed steps on the backend before any screen opens, so the
        // contacts step loads them.
        save(IDENTITY, CONTACTS);
        AuthPart2Activity step = next(openOverview(1), AuthPart2Activity.class);
        // "Spouse" in the first relationship picker marks the saved contacts as loaded.
        waitUntil(() -> "Spouse".equals(text(step, R.id.picker_item1)));
        assertEquals("Siti", text(step, R.id.input_item1));
        assertEquals("081233334444", text(step, R.id.input_item4));

        type(step, R.id.input_item3, "");
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_contact_name_tip);
        type(step, R.id.input_item3, "Rina");
        // This number equals the first contact's saved phone, so the check for two different
        // phones fails.
        type(step, R.id.input_item4, "081211112222");
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_contact_phone_diff_tip);

        type(step, R.id.input_item4, "081255556666");
        // The relationship option at index 4 is sent as "5".
        pick(step, R.id.picker_item2, 4);
        step.findViewById(R.id.submit).performClick();
        next(step, AuthPart3Activity.class);
        assertEquals("5", backend.authRecord(PHONE, "normal", "emergency_contact_auth").get("contacter_02_relationship"));
    }

    @Test
    public void jobStepPicksTheRegionInThePopupAndRefusesABadEmail() throws IOException {
        save(IDENTITY, CONTACTS);
        AuthPart3Activity step = next(openOverview(2), AuthPart3Activity.class);
        // Loaded job categories mark the screen as ready.
        waitUntil(() -> step.jobCategoryOptions.size() > 0);
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_company_name_tip);
        type(step, R.id.input_item1, "PT Maju");
        type(step, R.id.input_item2, "0215551234");
        type(step, R.id.input_item3, "Jl. Sudirman 1");
        pick(step, R.id.picker_item1, 1);
        type(step, R.id.input_item4, "25");
        type(step, R.id.input_item5, "3171010101900002");
        pick(step, R.id.picker_item2, 4);
        pick(step, R.id.picker_item3, 0);
        // The address has no @, so the email check fails; the earlier fields, filled above, pass
        // first.
        type(step, R.id.input_item6, "budi.example.com");
        type(step, R.id.input_item7, "budi.s");
        type(step, R.id.input_item8, "Jl. Tebet 2");
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_email_error_tip);
        type(step, R.id.input_item6, "budi@example.co.id");
        step.findViewById(R.id.submit).performClick();
        // The detailed address is the one field still missing, and it is checked after the email.
        assertToast(step, R.string.picker_detail_address_tip);

        step.findViewById(R.id.picker_item4).performClick();
        AddressPickerPopup popup = step.addressPicker;
        // The address popup has four levels; each pass waits for the current level's items, then
        // picks the first entry, position 0.
        for (int level = 0; level < 4; level++) {
            waitUntil(() -> popup.currentItems != null);
            popup.listView.performItemClick(null, 0, 0);
        }
        assertFalse(popup.isShowing());
        // The field joins the four chosen names with spaces, widest level first; the backend keeps
        // the last one as family_town.
        assertEquals("DKI Jakarta Jakarta Selatan Kebayoran Baru Senayan", text(step, R.id.picker_item4));
        step.findViewById(R.id.submit).performClick();
        next(step, AuthPart5Activity.class);
        assertEquals("Senayan", backend.authRecord(PHONE, "normal", "job_auth").get("family_town"));
    }

    @Test
    public void driverFlowAsksForWorkPhotosEachInItsOwnSlot() {
        // Set before the overview opens, so the overview lists the five steps of the extended
        // flow.
        AuthFlowNavigator.extendedFlow = true;
        AuthActivity overview = openOverview(3);
        assertEquals(5, overview.adapter.getItemCount());
        AuthPart4Activity step = next(overview, AuthPart4Activity.class);
        waitUntil(() -> step.loadPartView.getVisibility() == View.GONE);
        // The third photo slot is visible in the extended flow.
        assertEquals(View.VISIBLE, step.findViewById(R.id.photo_item3).getVisibility());
        takePhoto(step, R.id.photo_item1, PhotoTakeActivity.class, 3);
        assertNotNull(step.badgePhotoImage.getDrawable());
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.upload_income_photo1_tip);
        takePhoto(step, R.id.photo_item2, PhotoTakeActivity.class, 4);
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.upload_driver_photo1_tip);
        takePhoto(step, R.id.photo_item3, PhotoTakeActivity.class, 5);
        // Each slot is uploaded under its own type, so three different types are recorded for the
        // user.
        assertEquals(Set.of(3, 4, 5), backend.photoTypes(PHONE));
        step.findViewById(R.id.submit).performClick();
        // After the photo step the extended flow moves on to the identity step.
        next(step, AuthPart1Activity.class);
    }

    @Test
    public void normalPhotoStepLoadsWithADriverPhotoFromAnEarlierDriverFlow() throws IOException {
        // A type 5 photo already stored must not break loading the normal flow's photo step, and
        // the driver photo view stays hidden.
        post("/user/upload_photo", "{\"picture_type\":5,\"picture\":{\"content\":\"AQID\",\"extension\":\"jpeg\"}}");
        AuthPart4Activity step = open(AuthPart4Activity.class);
        waitUntil(() -> step.loadPartView.getVisibility() == View.GONE);
        assertEquals(View.GONE, step.driverPhotoView.getVisibility());
    }

    @Test
    public void bankStepLoadsTheSavedAccountAndCompletesTheFlow() throws IOException {
        // With all four steps saved, the overview shows submit.
        save(IDENTITY, CONTACTS, JOB, BANK);
        AuthActivity overview = openOverview(3);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.submit).getVisibility());
        AuthPart5Activity step = next(overview, AuthPart5Activity.class);
        // "BCA" in the bank picker marks the saved account as loaded.
        waitUntil(() -> "BCA".equals(text(step, R.id.picker_item1)));
        assertEquals("1234567890", text(step, R.id.input_item1));
        type(step, R.id.input_item1, "");
        step.findViewById(R.id.submit).performClick();
        assertToast(step, R.string.input_bank_tip);

        // The bank option at index 2 is sent as bank_id "002".
        pick(step, R.id.picker_item1, 2);
        type(step, R.id.input_item1, "9876543210");
        step.findViewById(R.id.submit).performClick();
        // The bank step leads on to LoanInfoSubmitActivity.
        next(step, LoanInfoSubmitActivity.class);
        assertEquals("002", backend.authRecord(PHONE, "normal", "bank_auth").get("bank_id"));
    }

    @Test
    public void dataSourceListShowsEachSourcesStatus() throws IOException {
        ActivityController<AuthPart6Activity> controller = Robolectric.buildActivity(AuthPart6Activity.class).setup();
        AuthPart6Activity list = controller.get();
        // Three groups in the container mark the list as loaded.
        waitUntil(() -> list.container.getChildCount() == 3);
        View social = list.container.getChildAt(0);
        assertEquals("Social media", text(social, R.id.expand_title));
        ViewGroup sources = social.findViewById(R.id.expand_container);
        // Groups start collapsed; tapping their tab opens them.
        assertEquals(View.GONE, sources.getVisibility());
        social.findViewById(R.id.expand_tab).performClick();
        assertEquals(View.VISIBLE, sources.getVisibility());
        assertEquals("Instagram", text(sources.getChildAt(1), R.id.child_title));
        assertEquals(list.getString(R.string.unauth_text), text(sources.getChildAt(1), R.id.child_status));

        // The third entry is a single source and is not a group.
        View single = list.container.getChildAt(2);
        assertEquals("Telkomsel", text(single, R.id.child_title));
        single.performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String page = web.getStringExtra("url");
        // Reports the source as done by calling the page's done address with status FINISHED.
        call(page.replace("/h5/datasource?", "/h5/datasource/done?") + "&status=FINISHED");
        // Pausing and resuming makes the screen load the statuses again, so the third entry
        // changes to the done text.
        controller.pause().resume();
        waitUntil(() -> list.getString(R.string.auth_text).equals(text(list.container.getChildAt(2), R.id.child_status)));
    }
}

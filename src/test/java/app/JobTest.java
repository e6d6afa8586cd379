package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.appview.ExtendItem;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.appview.ShowItem;
import com.cashloan.temanprima.R;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account.HomeFragment;
import app.camera.DevelopModeStore;
import app.camera.LoginStore;
import lendingbackend.LendingBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: each test runs the app under Robolectric against its own lending-backend
 * stand-in on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** The phone the tests log in with. */
    protected static final String PHONE = "81234567890";
    /** The bodies of the four personal auth steps, as the app saves them. */
    protected static final String IDENTITY = "{\"auth_code\":\"identity_auth\",\"last_name\":\"Santoso\",\"first_name\":\"Budi\","
            + "\"id_no\":\"3171010101900001\",\"age\":\"30\",\"gender\":\"1\"}";
    protected static final String CONTACTS = "{\"auth_code\":\"emergency_contact_auth\",\"contacter_01_name\":\"Siti\","
            + "\"contacter_01_relationship\":\"2\",\"contacter_01_phone\":\"081211112222\",\"contacter_02_name\":\"Andi\","
            + "\"contacter_02_relationship\":\"3\",\"contacter_02_phone\":\"081233334444\"}";
    protected static final String JOB = "{\"auth_code\":\"job_auth\",\"company_name\":\"PT Maju\",\"company_address\":\"Jl. Sudirman 1\","
            + "\"company_phone\":\"0215551234\",\"monthly_income\":\"2\",\"get_salary_date\":\"25\","
            + "\"residence_booklet_account\":\"3171010101900002\",\"education_degree\":\"5\",\"job_category\":\"1\","
            + "\"email\":\"budi@example.com\",\"facebook_account\":\"budi.s\",\"family_province\":\"DKI Jakarta\","
            + "\"family_city\":\"Jakarta Selatan\",\"family_area\":\"Tebet\",\"family_town\":\"Manggarai\","
            + "\"family_detail_address\":\"Jl. Tebet 2\"}";
    protected static final String BANK = "{\"auth_code\":\"bank_auth\",\"bank_id\":\"014\",\"account_no\":\"1234567890\"}";

    protected LendingBackend backend;
    /** The main screen that openHome() opened last. */
    protected MainActivity main;

    @Before
    public void startBackend() {
        backend = LendingBackend.start(0);
        System.setProperty("lending.base.url", backend.baseUrl());
        DevelopModeStore.info = null;
        // The manifest declares PicassoProvider, but Robolectric does not start it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("lending.base.url");
    }

    /** Runs the main looper, where the answers of the backend arrive, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Advances the main looper's clock, for delayed work such as Picasso's deliveries. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores a token that the backend issued for this phone, as a finished login does. */
    protected void loginAs(String phone) {
        LoginStore.loginInfo.phoneNumber = phone;
        LoginStore.loginInfo.loginToken = backend.login(phone);
        LoginStore.saveLogin();
    }

    /** Gives the device a back camera, then logs the phone in. */
    protected void loginWithCamera(String phone) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        loginAs(phone);
    }

    /** Posts json to the backend as the logged-in user and checks that it answered. */
    protected void post(String path, String json) throws IOException {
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

    /** Saves auth steps straight at the backend, as an earlier session of the user did. */
    protected void save(String... steps) throws IOException {
        for (String json : steps) {
            post("/user/update_user_detail_info", json);
        }
    }

    /** Taps a photo slot, takes the picture on the camera screen it opens and hands it back. */
    protected void takePhoto(Activity step, int slot, Class<? extends Activity> cameraScreen, int pictureType) {
        step.findViewById(slot).performClick();
        ShadowActivity.IntentForResult request = shadowOf(step).getNextStartedActivityForResult();
        assertEquals(cameraScreen.getName(), request.intent.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(cameraScreen, request.intent).setup().get();
        camera.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        camera.findViewById(R.id.btn_take).performClick();
        assertTrue(camera.isFinishing());
        shadowOf(step).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitUntil(() -> backend.photoTypes(LoginStore.loginInfo.phoneNumber).contains(pictureType)
                && step.findViewById(R.id.submit_load_part).getVisibility() == View.GONE);
    }

    /** A verified user takes a loan of Rp 1,000,000 on the option; without ID photos it comes back returned. */
    protected String takeLoan(String option, boolean idPhotos) throws IOException {
        save(IDENTITY, CONTACTS, JOB, BANK);
        for (int type = 1; idPhotos && type <= 2; type++) {
            post("/user/upload_photo", "{\"picture_type\":" + type + ",\"picture\":{\"content\":\"AQID\",\"extension\":\"jpeg\"}}");
        }
        post("/loan/apply_loan", "{\"loan_option_id\":\"" + option + "\",\"apply_amount\":\"1000000\",\"loan_use\":\"0\"}");
        return backend.orders(LoginStore.loginInfo.phoneNumber).get(0).get("order_no");
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the app's main screen and waits for the home tab's first answer. */
    protected HomeFragment openHome() {
        main = open(MainActivity.class);
        HomeFragment home = main.tab1Fragment;
        waitUntil(() -> home.homeData != null);
        return home;
    }

    /** Builds the screen the activity started last, which must be of the given class. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Chooses the repay type and channel on the order card and opens the repay screen they lead to. */
    protected <T extends Activity> T repayFromHome(int type, int channel, Class<T> screen) {
        HomeFragment home = openHome();
        pick(main, R.id.repay_type_item, type);
        main.findViewById(R.id.repay_btn).performClick();
        waitUntil(() -> home.bankPicker != null && home.bankPicker.isShowing());
        home.bankPicker.listView.performItemClick(null, channel, channel);
        return next(main, screen);
    }

    /**
     * Taps the step's submit and waits until it starts the next screen; the camera screens' permission
     * requests (no component) stay in the shared list of started intents and do not count.
     */
    protected void submitAndWait(Activity step) {
        step.findViewById(R.id.submit).performClick();
        waitUntil(() -> {
            Intent last = shadowOf(step).peekNextStartedActivity();
            return last != null && last.getComponent() != null;
        });
    }

    protected static void type(Activity a, int id, String text) {
        ((InputItem) a.findViewById(id)).getEditText().setText(text);
    }

    /** Opens a picker and confirms its row at index. */
    protected static void pick(Activity a, int id, int index) {
        a.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.option_list)).performItemClick(null, index, index);
        dialog.findViewById(R.id.confirm).performClick();
    }

    protected static void assertToast(Activity a, int tip) {
        assertEquals(a.getString(tip), ShadowToast.getTextOfLatestToast());
    }

    protected static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(index);
    }

    /** The text a view shows: a TextView's, or the content of a show, extend, picker or input item. */
    protected static String text(View parent, int id) {
        View v = parent.findViewById(id);
        return v instanceof ShowItem ? ((ShowItem) v).getContentString() : v instanceof ExtendItem ? ((ExtendItem) v).getText()
                : v instanceof PickerItem ? ((PickerItem) v).getContentString() : v instanceof InputItem ? ((InputItem) v).getContent()
                : ((TextView) v).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

package com.belvalia.temanprima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalia.temanprima.appview.ExtendItem;
import com.belvalia.temanprima.appview.ShowItem;
import com.cashloan.temanprima.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.JobTest;
import app.account.HomeFragment;
import app.camera.LoginStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** The screens behind the home tab's order card: sign, supplementary photos, repay, plan, extension, detail, products. */
public class LoanJobTest extends JobTest {
    static final String PHONE = AuthJobTest.PHONE;

    private MainActivity main;

    @Before
    public void loginWithCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        loginAs(PHONE);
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

    /** A verified user takes a loan of Rp 1,000,000 on the option; without ID photos it comes back returned. */
    private String takeLoan(String option, boolean idPhotos) throws IOException {
        for (String step : new String[]{AuthJobTest.IDENTITY, AuthJobTest.CONTACTS, AuthJobTest.JOB, AuthJobTest.BANK}) {
            post("/user/update_user_detail_info", step);
        }
        for (int type = 1; idPhotos && type <= 2; type++) {
            post("/user/upload_photo", "{\"picture_type\":" + type + ",\"picture\":{\"content\":\"AQID\",\"extension\":\"jpeg\"}}");
        }
        post("/loan/apply_loan", "{\"loan_option_id\":\"" + option + "\",\"apply_amount\":\"1000000\",\"loan_use\":\"0\"}");
        return backend.orders(PHONE).get(0).get("order_no");
    }

    private HomeFragment openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.tab1Fragment;
        waitUntil(() -> home.homeData != null);
        return home;
    }

    /** Taps an entry of the home tab and opens the screen it starts. */
    private <T extends Activity> T tapHome(int id, Class<T> screen) {
        main.findViewById(id).performClick();
        return AuthJobTest.next(main, screen);
    }

    /** Chooses the repay type and channel on the order card and opens the repay screen they lead to. */
    private <T extends Activity> T repayFromHome(int type, int channel, Class<T> screen) {
        HomeFragment home = openHome();
        AuthJobTest.pick(main, R.id.repay_type_item, type);
        main.findViewById(R.id.repay_btn).performClick();
        waitUntil(() -> home.reviewHelper != null && home.reviewHelper.isShowing());
        home.reviewHelper.listView.performItemClick(null, channel, channel);
        return AuthJobTest.next(main, screen);
    }

    private void takePhoto(Activity screen, int slot, Class<? extends Activity> camera, int pictureType) {
        screen.findViewById(slot).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(camera.getName(), request.intent.getComponent().getClassName());
        Activity shot = Robolectric.buildActivity(camera, request.intent).setup().get();
        shot.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shot.findViewById(R.id.btn_take).performClick();
        shadowOf(screen).receiveResult(request.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        waitUntil(() -> backend.photoTypes(PHONE).contains(pictureType));
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof ExtendItem ? ((ExtendItem) v).getText()
                : v instanceof ShowItem ? ((ShowItem) v).getContentString() : ((TextView) v).getText().toString();
    }

    @Test
    public void signNeedsASelfieThenOpensTheContractWithTheToken() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("url", "https://sign.example/c");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        waitUntil(() -> sign.loadPart.getVisibility() == View.GONE);
        sign.findViewById(R.id.submit).performClick();
        AuthJobTest.assertToast(sign, R.string.please_upload_selfie_photo);
        takePhoto(sign, R.id.photo_item1, PhotoTakeActivity.class, 9);
        waitUntil(() -> sign.selfieUploaded);
        sign.findViewById(R.id.submit).performClick();
        Intent web = shadowOf(sign).getNextStartedActivity();
        assertEquals("https://sign.example/c?token=" + LoginStore.loginInfo.loginToken, web.getStringExtra("url"));
    }
}

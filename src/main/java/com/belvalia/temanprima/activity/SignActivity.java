/*
 * Runs the selfie step before an e-sign web page. onCreate wires the views and calls
 * loadUserDetailInfo, which asks the server for user details with an esign auth code; if a selfie
 * URL comes back, Picasso draws it into the photo view, cropped to the view's size with rounded
 * corners. Tapping the photo item opens PhotoTakeActivity, and its result goes through
 * ImageCompressTask to SignPhotoUploadCallback. Submit opens WebActivity with the login token only
 * when selfiePhotoUrl is set or selfieUploaded is true.
 */
package com.belvalia.temanprima.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.base.BaseActivity;
import app.camera.CameraController;
import app.camera.LoginStore;
import app.camera.RoundedCornersTransform;
import app.click.AvatarImageTarget;
import app.click.SignPhotoUploadCallback;
import app.click.SignRetryListener;
import app.imagecompress.ImageCompressTask;
import app.network.ApiClient;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.LocationUtils;

public class SignActivity extends BaseActivity implements View.OnClickListener {
    public View loadPart;
    public View photoItem;
    public ImageView photoImage;
    public ImageCompressTask.ImageResult selfiePicture = null;
    public String selfiePhotoUrl;
    public int selfiePictureType = 9;
    /**
     * Read in onClick together with selfiePhotoUrl: either one lets the submit button go on to the
     * web page.
     */
    public boolean selfieUploaded = false;
    public String webUrl;
    public View submitLoadPart;

    /**
     * Called from onCreate; on failure it shows the retry overlay, whose button is handled by
     * SignRetryListener.
     */
    public final void loadUserDetailInfo() {
        JSONObject data = new JSONObject();
        try {
            data.put("auth_code", "esign_auth");
        } catch (JSONException e) {
        }
        ApiClient.post("/user/get_user_detail_info", data.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The loading overlay is hidden on every success, even when the body is null or
                // has no selfie.
                SignActivity.this.loadPart.setVisibility(View.GONE);
                if (jsonObject == null) {
                    return;
                }
                try {
                    JSONObject userDetailInfo = jsonObject.getJSONObject("ret");
                    // A missing key, a JSON null and an empty string all end as a null field, so
                    // onClick's null check treats a blank server value as no selfie.
                    String selfiePhotoUrl = userDetailInfo.isNull("selfie_photo") ? null : userDetailInfo.getString("selfie_photo");
                    SignActivity.this.selfiePhotoUrl = TextUtils.isEmpty(selfiePhotoUrl) ? null : selfiePhotoUrl;
                } catch (JSONException e) {
                }
                if (TextUtils.isEmpty(SignActivity.this.selfiePhotoUrl)) {
                    return;
                }
                // The Target is kept in the view's tag so a strong reference outlives this
                // callback, because Picasso holds Targets only weakly; later loads reuse the same
                // target.
                Target imageTarget = (Target) SignActivity.this.photoImage.getTag();
                if (imageTarget == null) {
                    imageTarget = new AvatarImageTarget(SignActivity.this);
                    SignActivity.this.photoImage.setTag(imageTarget);
                }
                RequestCreator request = Picasso.get().load(SignActivity.this.selfiePhotoUrl);
                int imageWidth = SignActivity.this.photoImage.getWidth();
                int imageHeight = SignActivity.this.photoImage.getHeight();
                // The size is read when the response arrives, so the crop matches the view's
                // laid-out size.
                request.resize(imageWidth, imageHeight);
                request.centerCrop();
                // The 15dp corner radius is the same one passed to ImageCompressTask, so a
                // downloaded selfie and a fresh capture look alike.
                request.transform(new RoundedCornersTransform(LocationUtils.dpToPx(SignActivity.this, 15.0f)));
                request.into(imageTarget);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(SignActivity.this, error, Toast.LENGTH_SHORT).show();
                SignActivity.this.loadPart.setVisibility(View.VISIBLE);
                // Switches the overlay from its spinner item to its error item.
                SignActivity.this.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                SignActivity.this.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the photo item and the submit button are handled; clicks from any other view are
        // ignored.
        if (id != R.id.photo_item1) {
            if (id != R.id.submit) {
                return;
            }
            if (this.selfiePhotoUrl != null || this.selfieUploaded) {
                Intent i = new Intent(this, WebActivity.class);
                // The page url comes from the "url" extra, and the login token is appended as its
                // only query parameter.
                i.putExtra("url", this.webUrl + "?token=" + LoginStore.loginInfo.loginToken);
                startActivity(i);
                return;
            }
            Toast.makeText(this, getString(R.string.please_upload_selfie_photo), Toast.LENGTH_SHORT).show();
            return;
        }
        // 257 is the request code that onActivityResult checks before it compresses the image.
        startActivityForResult(new Intent(this, PhotoTakeActivity.class), 257);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or one with no data intent is ignored.
        if (resultCode == RESULT_OK && data != null) {
            // The captured picture is handed over through a static slot and cleared after reading.
            byte[] imageData = CameraController.capturedImage;
            CameraController.capturedImage = null;
            // When the extras are missing, orientation and camera id both default to 0.
            int orientation = data.getIntExtra("orientation", 0);
            int cameraId = data.getIntExtra("cameraId", 0);
            if (imageData == null) {
                return;
            }
            if (requestCode == 257) {
                ImageCompressTask compress = new ImageCompressTask(imageData, cameraId, orientation, new SignPhotoUploadCallback(this));
                // The output is sized to the photo view and uses the same 15dp corner radius as
                // the Picasso path.
                compress.setTargetSize(this.photoImage.getWidth(), this.photoImage.getHeight(), LocationUtils.dpToPx(this, 15.0f));
                compress.execute(new Void[0]);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_sign);
        this.webUrl = getIntent().getStringExtra("url");
        this.submitLoadPart = findViewById(R.id.submit_load_part);
        this.loadPart = findViewById(R.id.load_part);
        this.loadPart.findViewById(R.id.load_retry).setOnClickListener(new SignRetryListener(this));
        View submitBtn = findViewById(R.id.submit);
        submitBtn.setOnClickListener(this);
        this.photoItem = findViewById(R.id.photo_item1);
        this.photoItem.setOnClickListener(this);
        TextView photoTextView = (TextView) this.photoItem.findViewById(R.id.card_photo_text);
        photoTextView.setText(R.string.please_upload_selfie_photo);
        this.photoImage = (ImageView) this.photoItem.findViewById(R.id.photo_image);
        loadUserDetailInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is dropped so the view no longer holds it after the activity ends.
        if (this.photoImage != null) {
            this.photoImage.setImageBitmap(null);
            this.photoItem = null;
        }
    }
}

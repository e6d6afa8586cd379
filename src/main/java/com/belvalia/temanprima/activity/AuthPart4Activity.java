/*
 * Collects up to three photos for the "photo_auth" step, shows earlier uploads and checks them
 * before moving on. loadUserDetail fetches stored URLs and draws them with Picasso into per-slot
 * Targets. Tapping a slot opens PhotoTakeActivity, and onActivityResult takes the captured JPEG
 * bytes, compresses them to the slot's size and hands them to that slot's listener. uploadPhoto
 * sends one slot's payload and records success in its uploaded flag. On submit a slot counts as
 * done with either a stored URL or a successful upload, and the third slot is shown and required
 * only when AuthFlowNavigator.extendedFlow is set.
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
import app.camera.AuthFlowNavigator;
import app.camera.CameraController;
import app.camera.RoundedCornersTransform;
import app.click.AuthPart4DriverPhotoTarget;
import app.click.AuthPart4DriverPhotoListener;
import app.click.AuthPart4BadgePhotoListener;
import app.click.AuthPart4IncomePhotoListener;
import app.click.AuthPart4BadgePhotoTarget;
import app.click.AuthPart4IncomePhotoTarget;
import app.click.Part4RetryListener;
import app.imagecompress.ImageCompressTask;
import app.network.ApiClient;

import app.util.HtmlTextUtils;
import app.util.LocationUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPart4Activity extends BaseActivity implements View.OnClickListener {

    /**
     * The three tappable photo slots; the third is hidden outside the extended flow.
     */
    public View badgePhotoView;
    public View incomePhotoView;
    public View driverPhotoView;


    public View loadPartView;
    public View submitLoadPartView;


    /**
     * Compressed images awaiting upload, one per slot; uploadPhoto reads them, and both of its
     * callbacks reset them to null.
     */
    public ImageCompressTask.ImageResult badgePhotoPayload = null;
    public ImageCompressTask.ImageResult incomePhotoPayload = null;
    public ImageCompressTask.ImageResult driverPhotoPayload = null;

    public ImageView badgePhotoImage;
    public ImageView incomePhotoImage;
    public ImageView driverPhotoImage;

    /**
     * Values sent as picture_type, also used by uploadPhoto to tell the slots apart, so they must
     * stay distinct.
     */
    public int badgePictureType = 3;
    public int incomePictureType = 4;
    public int driverPictureType = 5;

    /**
     * True only after the server accepted an upload made on this screen; submit treats this the
     * same as a stored URL.
     */
    public boolean badgeUploaded = false;
    public boolean incomeUploaded = false;
    public boolean driverUploaded = false;

    /**
     * Stored URLs from the server; empty strings are turned into null, so the submit check only
     * has to test for null.
     */
    public String badgePhotoUrl;
    public String incomePhotoUrl;
    public String driverPhotoUrl;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_auth_part4_layout);

        submitLoadPartView = this.findViewById(R.id.submit_load_part);

        loadPartView = this.findViewById(R.id.load_part);
        loadPartView.findViewById(R.id.load_retry).setOnClickListener(new Part4RetryListener(this));

        // This activity itself handles submit and all three slot taps in onClick.
        this.findViewById(R.id.submit).setOnClickListener(this);
        badgePhotoView = this.findViewById(R.id.photo_item1);
        badgePhotoView.setOnClickListener(this);
        incomePhotoView = this.findViewById(R.id.photo_item2);
        incomePhotoView.setOnClickListener(this);
        driverPhotoView = this.findViewById(R.id.photo_item3);
        driverPhotoView.setOnClickListener(this);

        TextView cardPhotoText = (TextView) badgePhotoView.findViewById(R.id.card_photo_text);
        cardPhotoText.setText(R.string.upload_badge_photo_tip);

        cardPhotoText = (TextView) incomePhotoView.findViewById(R.id.card_photo_text);
        cardPhotoText.setText(R.string.upload_income_photo_tip);


        cardPhotoText = (TextView) driverPhotoView.findViewById(R.id.card_photo_text);
        cardPhotoText.setText(R.string.upload_driver_photo_tip);

        badgePhotoImage = (ImageView) badgePhotoView.findViewById(R.id.photo_image);
        incomePhotoImage = (ImageView) incomePhotoView.findViewById(R.id.photo_image);
        driverPhotoImage = (ImageView) driverPhotoView.findViewById(R.id.photo_image);

        // Read once at creation to hide or show the driver title and slot; loadUserDetail and
        // onClick read the flag again when they run.
        boolean isDriverFlow = AuthFlowNavigator.extendedFlow;

        findViewById(R.id.photo_item3_title).setVisibility(isDriverFlow ? View.VISIBLE : View.GONE);
        driverPhotoView.setVisibility(isDriverFlow ? View.VISIBLE : View.GONE);

        loadUserDetail();
    }

    public final void loadUserDetail() {
        // Same endpoint as the job step but with auth_code "photo_auth"; the extended flow adds
        // apply_type "driver".
        JSONObject postJSON = new JSONObject();
        try {
            postJSON.put("auth_code", "photo_auth");
            if (AuthFlowNavigator.extendedFlow) {
                postJSON.put("apply_type", "driver");
            }
        } catch (JSONException e) {
        }

        ApiClient.post("/user/get_user_detail_info", postJSON.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Hidden before any check, so a null response just ends the loading state with no
                // photos drawn.
                loadPartView.setVisibility(View.GONE);

                if (response == null)
                    return;

                JSONObject identityPhoto = null;
                try {
                    JSONObject ret = response.getJSONObject("ret");
                    // The URLs change only when "identity_photo" is present; otherwise the earlier
                    // values remain.
                    identityPhoto = ret.isNull("identity_photo") ? null : ret.getJSONObject("identity_photo");
                    if (identityPhoto != null) {

                        badgePhotoUrl = identityPhoto.isNull("work_license") ? null : identityPhoto.getString("work_license");
                        incomePhotoUrl = identityPhoto.isNull("income_proof") ? null : identityPhoto.getString("income_proof");
                        driverPhotoUrl = identityPhoto.isNull("driver_proof") ? null : identityPhoto.getString("driver_proof");


                        badgePhotoUrl = TextUtils.isEmpty(badgePhotoUrl) ? null : badgePhotoUrl;
                        incomePhotoUrl = TextUtils.isEmpty(incomePhotoUrl) ? null : incomePhotoUrl;
                        driverPhotoUrl = TextUtils.isEmpty(driverPhotoUrl) ? null : driverPhotoUrl;
                    }


                } catch (JSONException e) {
                    //donothing
                }

                if (!TextUtils.isEmpty(badgePhotoUrl)) {
                    // The Target is kept in the view's tag because Picasso holds Targets only
                    // weakly. Storing it there keeps it alive until the load finishes and reuses
                    // one Target per slot on later loads.
                    if (badgePhotoImage.getTag() == null) {
                        AuthPart4BadgePhotoTarget callback = new AuthPart4BadgePhotoTarget(AuthPart4Activity.this);
                        badgePhotoImage.setTag(callback);
                    }

                    Target imTarget = (Target) badgePhotoImage.getTag();
                    // The image is fetched at the view's current width and height, centre-cropped
                    // and given 15dp corners converted to pixels, the same radius used for fresh
                    // captures in onActivityResult.
                    RequestCreator requestCreator = Picasso.get().
                            load(badgePhotoUrl).
                            resize(badgePhotoImage.getWidth(), badgePhotoImage.getHeight());
                    requestCreator.centerCrop();

                    requestCreator.transform(new RoundedCornersTransform(LocationUtils.dpToPx(AuthPart4Activity.this, 15.0F)));

                    requestCreator.into(imTarget);
                }

                // Same load path as the badge slot, with the income slot's own Target type.
                if (!TextUtils.isEmpty(incomePhotoUrl)) {
                    if (incomePhotoImage.getTag() == null) {
                        AuthPart4IncomePhotoTarget callback = new AuthPart4IncomePhotoTarget(AuthPart4Activity.this);
                        incomePhotoImage.setTag(callback);
                    }

                    Target imTarget = (Target) incomePhotoImage.getTag();
                    RequestCreator requestCreator = Picasso.get().
                            load(incomePhotoUrl).
                            resize(incomePhotoImage.getWidth(), incomePhotoImage.getHeight());
                    requestCreator.centerCrop();

                    requestCreator.transform(new RoundedCornersTransform(LocationUtils.dpToPx(AuthPart4Activity.this, 15.0F)));

                    requestCreator.into(imTarget);
                }

                // Outside the extended flow the driver slot is hidden and has no size to load into.
                if (!TextUtils.isEmpty(driverPhotoUrl) && AuthFlowNavigator.extendedFlow) {
                    if (driverPhotoImage.getTag() == null) {
                        AuthPart4DriverPhotoTarget callback = new AuthPart4DriverPhotoTarget(AuthPart4Activity.this);
                        driverPhotoImage.setTag(callback);
                    }

                    Target imTarget = (Target) driverPhotoImage.getTag();
                    RequestCreator requestCreator = Picasso.get().
                            load(driverPhotoUrl).resize(driverPhotoImage.getWidth(), driverPhotoImage.getHeight());
                    requestCreator.centerCrop();

                    requestCreator.transform(new RoundedCornersTransform(LocationUtils.dpToPx(AuthPart4Activity.this, 15.0F)));

                    requestCreator.into(imTarget);
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(AuthPart4Activity.this, message, Toast.LENGTH_SHORT).show();

                //如果载入失败，显示重试界面
                loadPartView.setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();

        // Only the submit button sets this flag; a photo tap launches the camera screen with a
        // request code per slot, which onActivityResult uses to route the result.
        boolean shouldNav = false;
        switch (resId) {
            case R.id.submit:
                shouldNav = true;
                break;
            case R.id.photo_item1:
                Intent badgeIntent = new Intent(this, PhotoTakeActivity.class);
                startActivityForResult(badgeIntent, 0x101);
                break;
            case R.id.photo_item2:
                Intent incomeIntent = new Intent(this, PhotoTakeActivity.class);
                startActivityForResult(incomeIntent, 0x102);
                break;
            case R.id.photo_item3:
                Intent driverIntent = new Intent(this, PhotoTakeActivity.class);
                startActivityForResult(driverIntent, 0x103);
                break;
            default:
        }

        if (shouldNav) {
            // 检查是否所有的图片都上传了
            String needShowTip = null;
            // Checks run in slot order and stop at the first missing photo, whose tip is shown.
            // For example, a stored badge URL with no income URL and no income upload yields the
            // income tip. The driver slot is checked only in the extended flow.
            if (badgePhotoUrl != null || badgeUploaded) {
                if (incomePhotoUrl != null || incomeUploaded) {
                    if (AuthFlowNavigator.extendedFlow && driverPhotoUrl == null && !driverUploaded) {
                        needShowTip = this.getString(R.string.upload_driver_photo1_tip);
                    }
                } else {
                    needShowTip = this.getString(R.string.upload_income_photo1_tip);
                }
            } else {
                needShowTip = this.getString(R.string.upload_badge_photo1_tip);
            }

            // needShowTip stays null when every required photo is present. The photo step is then
            // marked done in the normal progress, and in the extended progress too when that flow
            // is active, before navigating on.
            if (TextUtils.isEmpty(needShowTip)) {
                if (AuthFlowNavigator.extendedFlow) {
                    AuthFlowNavigator.extendedProgress.photoAuth = 1;
                }
                AuthFlowNavigator.normalProgress.photoAuth = 1;
                AuthFlowNavigator.navigate(this, 0);
            } else {
                Toast.makeText(this, needShowTip, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or missing result data returns before the shared captured bytes are
        // read or cleared.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The JPEG arrives through a static field rather than the Intent. It is cleared right
        // after reading so a later result cannot reuse the same bytes. Orientation and camera id
        // default to 0 when absent.
        byte[] cameraJPEGData = CameraController.capturedImage;
        CameraController.capturedImage = null;
        int orientation = data.getIntExtra("orientation", 0);
        int cameraId = data.getIntExtra("cameraId", 0);
        if (cameraJPEGData == null) {
            return;
        }

        if (requestCode == 0x101) {
            // The request code picks the slot. The compressed result is sized to that slot's view
            // with 15dp rounded corners and delivered to that slot's listener.
            ImageCompressTask task = new ImageCompressTask(cameraJPEGData, cameraId, orientation, new AuthPart4BadgePhotoListener(this));
            task.setTargetSize(badgePhotoImage.getWidth(), badgePhotoImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
            task.execute();
        } else if (requestCode == 0x102) {
            ImageCompressTask task = new ImageCompressTask(cameraJPEGData, cameraId, orientation, new AuthPart4IncomePhotoListener(this));
            task.setTargetSize(incomePhotoImage.getWidth(), incomePhotoImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
            task.execute();
        }

        // 0x103 is tested in a separate if, but the three codes are distinct, so at most one
        // branch runs per result.
        if (requestCode == 0x103) {
            ImageCompressTask task = new ImageCompressTask(cameraJPEGData, cameraId, orientation, new AuthPart4DriverPhotoListener(this));
            task.setTargetSize(driverPhotoImage.getWidth(), driverPhotoImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
            task.execute();
        }
    }

    // 将图片显示出来并上传
    public final void uploadPhoto(final int pictureType) {
        ImageCompressTask.ImageResult result = null;
        // pictureType selects the slot's payload; an unknown type, or a payload without base64
        // data, sends nothing.
        if (pictureType == badgePictureType) {
            result = badgePhotoPayload;
        } else if (pictureType == incomePictureType) {
            result = incomePhotoPayload;
        } else if (pictureType == driverPictureType) {
            result = driverPhotoPayload;
        }
        if (result == null || result.base64 == null) {
            return;
        }

        JSONObject postJSON = HtmlTextUtils.setVisibilityAndNewJson(submitLoadPartView, 0);

        try {
            // Body shape: {"picture_type": <slot type>, "picture": {"content": <base64>,
            // "extension": <format>}}, with the type taken from the slot fields above.
            postJSON.put("picture_type", pictureType);
            JSONObject pictureJSON = new JSONObject();
            pictureJSON.put("content", result.base64);
            pictureJSON.put("extension", result.format);
            postJSON.put("picture", pictureJSON);
        } catch (JSONException e) {
        }

        // Both callbacks hide submitLoadPartView and clear the slot's payload, so each payload is
        // dropped after one attempt.
        ApiClient.post("/user/upload_photo", postJSON.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                submitLoadPartView.setVisibility(View.GONE);

                // Success marks the slot uploaded, which lets submit accept it even without a
                // stored URL.
                if (pictureType == badgePictureType) {
                    badgePhotoPayload = null;
                    badgeUploaded = true;
                } else if (pictureType == incomePictureType) {
                    incomePhotoPayload = null;
                    incomeUploaded = true;
                } else if (pictureType == driverPictureType) {
                    driverPhotoPayload = null;
                    driverUploaded = true;
                }
            }

            @Override
            public void onError(String message) {
                submitLoadPartView.setVisibility(View.GONE);
                Toast.makeText(AuthPart4Activity.this, message, Toast.LENGTH_SHORT).show();

                // Failure blanks the slot image and clears its uploaded flag, so submit treats the
                // slot as missing unless a stored URL exists.
                if (pictureType == badgePictureType) {
                    badgePhotoPayload = null;
                    if (badgePhotoImage != null)
                        badgePhotoImage.setImageBitmap(null);
                    badgeUploaded = false;
                } else if (pictureType == incomePictureType) {
                    incomePhotoPayload = null;
                    if (incomePhotoImage != null)
                        incomePhotoImage.setImageBitmap(null);
                    incomeUploaded = false;
                } else if (pictureType == driverPictureType) {
                    driverPhotoPayload = null;
                    if (driverPhotoImage != null)
                        driverPhotoImage.setImageBitmap(null);
                    driverUploaded = false;
                }
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each slot image has its bitmap cleared on destroy, and the slot view references are
        // dropped.
        if (badgePhotoImage != null) {
            badgePhotoImage.setImageBitmap(null);
            badgePhotoView = null;
        }
        if (incomePhotoImage != null) {
            incomePhotoImage.setImageBitmap(null);
            incomePhotoView = null;
        }

        if (driverPhotoImage != null) {
            driverPhotoImage.setImageBitmap(null);
            driverPhotoView = null;
        }
    }
}

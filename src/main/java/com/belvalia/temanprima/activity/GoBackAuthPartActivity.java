/*
 * Collects the extra photo documents the server asked for on an order, then submits the order for
 * review. The intent extra supplementPictureStr selects which of five photo slots, and their
 * section titles, are visible, by substring matching. Tapping a slot opens a capture activity with
 * its own request code. onActivityResult takes the captured bytes from the static
 * CameraController.capturedImage, compresses them to the slot's image size and passes the result
 * to a per-slot listener. uploadPicture posts a slot's pending picture and records success in that
 * slot's uploaded flag. Submit requires the flag for every requested slot before it posts order_no
 * to the status endpoint.
 */
package com.belvalia.temanprima.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.base.BaseActivity;
import app.camera.CameraController;
import app.click.GoBackDriverProofPhotoListener;
import app.click.GoBackSubmitCallback;
import app.click.GoBackWorkLicensePhotoListener;
import app.click.GoBackIdCardHandPhotoListener;
import app.click.GoBackIdCardFrontPhotoListener;
import app.click.GoBackIncomeProofPhotoListener;
import app.imagecompress.ImageCompressTask;
import app.network.ApiClient;

import app.util.HtmlTextUtils;
import app.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBackAuthPartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to HtmlTextUtils.setVisibilityAndNewJson with 0, which equals View.VISIBLE, before
     * uploads and the submit request. The upload callbacks set it back to GONE.
     */
    public View submitLoadPart;
    public String orderNo;
    /**
     * A string of tokens checked by substring. For example, "idcard_front,income_proof" shows only
     * the front-ID slot with title1 and the income slot with title3. An empty string hides every
     * slot.
     */
    public String supplementPictureStr;
    public ImageView idCardFrontImage;
    public ImageView handIdCardImage;
    public ImageView workLicenseImage;
    public ImageView incomeProofImage;
    public ImageView driverProofImage;
    public View idCardFrontItem;
    public View handIdCardItem;
    public View workLicenseItem;
    public View incomeProofItem;
    public View driverProofItem;
    /**
     * Each of these five fields holds a compressed picture waiting to upload. uploadPicture reads
     * its base64 and format, and the upload callbacks null it on success and on failure.
     */
    public ImageCompressTask.ImageResult idCardFrontPicture; // 身份证正面
    public ImageCompressTask.ImageResult handIdCardPicture; // 手持身份证
    public ImageCompressTask.ImageResult workLicensePicture; // 工牌照
    public ImageCompressTask.ImageResult incomeProofPicture; // 收入证明
    public ImageCompressTask.ImageResult driverProofPicture; // 驾驶证

    /**
     * Sent as picture_type and used to select the matching picture, flag and view. Each slot has
     * its own value from 1 to 5.
     */
    public int typeIdCardFront = 1;
    public int typeIdCardHand = 2;
    public int typeWorkLicense = 3;
    public int typeIncomeProof = 4;
    public int typeDriverProof = 5;

    /**
     * Set true only by a successful upload and reset by a failed one. Submit requires true for
     * every slot named in supplementPictureStr.
     */
    public boolean idCardFrontUploaded = false;
    public boolean handIdCardUploaded = false;
    public boolean workLicenseUploaded = false;
    public boolean incomeProofUploaded = false;
    public boolean driverProofUploaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        this.orderNo = getIntent().getStringExtra("order_no");
        this.supplementPictureStr = getIntent().getStringExtra("supplementPictureStr");
        // Normalised to "" so the contains checks below and in onClick never run on null.
        if (this.supplementPictureStr == null) {
            this.supplementPictureStr = "";
        }
        setContentView(R.layout.activity_auth_goback_part_layout);

        this.submitLoadPart = findViewById(R.id.submit_load_part);
        findViewById(R.id.submit).setOnClickListener(this);

        this.idCardFrontItem = findViewById(R.id.photo_item1);
        this.idCardFrontItem.setOnClickListener(this);

        this.handIdCardItem = findViewById(R.id.photo_item2);
        this.handIdCardItem.setOnClickListener(this);

        this.workLicenseItem = findViewById(R.id.photo_item3);
        this.workLicenseItem.setOnClickListener(this);

        this.incomeProofItem = findViewById(R.id.photo_item4);
        this.incomeProofItem.setOnClickListener(this);

        this.driverProofItem = findViewById(R.id.photo_item5);
        this.driverProofItem.setOnClickListener(this);

        ((TextView) idCardFrontItem.findViewById(R.id.card_photo_text)).setText(R.string.upload_idcard_front_photo_tip);
        ((TextView) handIdCardItem.findViewById(R.id.card_photo_text)).setText(R.string.upload_hand_idcard_photo_tip);
        ((TextView) workLicenseItem.findViewById(R.id.card_photo_text)).setText(R.string.upload_badge_photo_tip);
        ((TextView) incomeProofItem.findViewById(R.id.card_photo_text)).setText(R.string.upload_income_photo_tip);
        ((TextView) driverProofItem.findViewById(R.id.card_photo_text)).setText(R.string.upload_driver_photo_tip);
        this.idCardFrontImage = idCardFrontItem.findViewById(R.id.photo_image);
        this.handIdCardImage = handIdCardItem.findViewById(R.id.photo_image);
        this.workLicenseImage = workLicenseItem.findViewById(R.id.photo_image);
        this.incomeProofImage = incomeProofItem.findViewById(R.id.photo_image);
        this.driverProofImage = driverProofItem.findViewById(R.id.photo_image);

        if (!this.supplementPictureStr.contains("idcard_front")) {
            idCardFrontItem.setVisibility(View.GONE);
        }
        if (!this.supplementPictureStr.contains("idcard_hand")) {
            handIdCardItem.setVisibility(View.GONE);
        }
        // title1 heads both ID slots, so it is hidden only when neither ID token is requested.
        if (!this.supplementPictureStr.contains("idcard_front") && !this.supplementPictureStr.contains("idcard_hand")) {
            findViewById(R.id.title1).setVisibility(View.GONE);
        }
        // divider1 is shown only when both ID tokens are present, and hidden if either one is
        // missing.
        if (!this.supplementPictureStr.contains("idcard_front") || !this.supplementPictureStr.contains("idcard_hand")) {
            findViewById(R.id.divider1).setVisibility(View.GONE);
        }
        if (!this.supplementPictureStr.contains("work_license")) {
            findViewById(R.id.title2).setVisibility(View.GONE);
            workLicenseItem.setVisibility(View.GONE);
        }
        if (!this.supplementPictureStr.contains("income_proof")) {
            findViewById(R.id.title3).setVisibility(View.GONE);
            incomeProofItem.setVisibility(View.GONE);
        }
        if (!this.supplementPictureStr.contains("driver_proof")) {
            findViewById(R.id.title4).setVisibility(View.GONE);
            driverProofItem.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int requestCode;
        // Each photo case sets an intent and request code and breaks out to
        // startActivityForResult. The submit and default cases return instead. Only the front-ID
        // slot uses IDCardPhotoTakeActivity.
        switch (view.getId()) {
            case R.id.photo_item1:
                intent = new Intent(this, IDCardPhotoTakeActivity.class);
                // Each of the five request codes must match its branch in onActivityResult.
                requestCode = 257;
                break;
            case R.id.photo_item2:
                intent = new Intent(this, PhotoTakeActivity.class);
                requestCode = 258;
                break;
            case R.id.photo_item3:
                intent = new Intent(this, PhotoTakeActivity.class);
                requestCode = 259;
                break;
            case R.id.photo_item4:
                intent = new Intent(this, PhotoTakeActivity.class);
                requestCode = 260;
                break;
            case R.id.photo_item5:
                intent = new Intent(this, PhotoTakeActivity.class);
                requestCode = 261;
                break;
            case R.id.submit:
                // Checks slots in a fixed order: front ID, hand ID, work license, income, driver.
                // Only the first missing upload gets a toast on each tap.
                if (this.supplementPictureStr.contains("idcard_front") && !idCardFrontUploaded) {
                    Toast.makeText(this, getString(R.string.upload_idcard_front_photo_tip1), Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.supplementPictureStr.contains("idcard_hand") && !handIdCardUploaded) {
                    Toast.makeText(this, getString(R.string.upload_hand_idcard_photo_tip1), Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.supplementPictureStr.contains("work_license") && !workLicenseUploaded) {
                    Toast.makeText(this, getString(R.string.upload_badge_photo1_tip), Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.supplementPictureStr.contains("income_proof") && !incomeProofUploaded) {
                    Toast.makeText(this, getString(R.string.upload_income_photo1_tip), Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.supplementPictureStr.contains("driver_proof") && !driverProofUploaded) {
                    Toast.makeText(this, getString(R.string.upload_driver_photo1_tip), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Runs only when every requested slot has uploaded. GoBackSubmitCallback
                    // handles the response.
                    JSONObject params = HtmlTextUtils.setVisibilityAndNewJson(this.submitLoadPart, 0);
                    try {
                        params.put("order_no", orderNo);
                    } catch (JSONException e) {
                    }
                    String path = "/loan/update_goback_order_status";
                    ApiClient.post(path, params.toString(), new GoBackSubmitCallback(this), false);
                    return;
                }
            default:
                return;
        }
        // Reached only from the five photo cases.
        this.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent carries only orientation and cameraId. The image bytes come through
        // the static CameraController.capturedImage.
        if (resultCode == RESULT_OK && data != null) {
            byte[] imageData = CameraController.capturedImage;
            // Cleared right after reading, so a later result cannot reuse these bytes.
            CameraController.capturedImage = null;
            // Both default to 0 when the capture activity does not set them.
            int orientation = data.getIntExtra("orientation", 0);
            int cameraId = data.getIntExtra("cameraId", 0);
            // Without bytes nothing happens, even on RESULT_OK, and the static has already been
            // cleared.
            if (imageData == null) {
                return;
            }
            // The branches differ only in the target view and the listener. Each passes the slot
            // view's current width and height plus 15 dp in pixels. The request codes are
            // distinct, so at most one branch runs.
            if (requestCode == 257) {
                ImageCompressTask frontTask = new ImageCompressTask(imageData, cameraId, orientation, new GoBackIdCardFrontPhotoListener(this));
                frontTask.setTargetSize(this.idCardFrontImage.getWidth(), this.idCardFrontImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                frontTask.execute(new Void[0]);
            } else if (requestCode == 258) {
                ImageCompressTask handTask = new ImageCompressTask(imageData, cameraId, orientation, new GoBackIdCardHandPhotoListener(this));
                handTask.setTargetSize(this.handIdCardImage.getWidth(), this.handIdCardImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                handTask.execute(new Void[0]);
            }
            if (requestCode == 259) {
                ImageCompressTask badgeTask = new ImageCompressTask(imageData, cameraId, orientation, new GoBackWorkLicensePhotoListener(this));
                badgeTask.setTargetSize(this.workLicenseImage.getWidth(), this.workLicenseImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                badgeTask.execute(new Void[0]);
            }
            if (requestCode == 260) {
                ImageCompressTask incomeTask = new ImageCompressTask(imageData, cameraId, orientation, new GoBackIncomeProofPhotoListener(this));
                incomeTask.setTargetSize(this.incomeProofImage.getWidth(), this.incomeProofImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                incomeTask.execute(new Void[0]);
            }
            if (requestCode == 261) {
                ImageCompressTask driverTask = new ImageCompressTask(imageData, cameraId, orientation, new GoBackDriverProofPhotoListener(this));
                driverTask.setTargetSize(this.driverProofImage.getWidth(), this.driverProofImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                driverTask.execute(new Void[0]);
            }
        }

    }

    /**
     * Releases the slot bitmaps and drops the view references. The upload error callback checks
     * isDestroyed before touching these views again.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.idCardFrontImage != null) {
            idCardFrontImage.setImageBitmap(null);
            this.idCardFrontImage = null;
        }
        if (this.handIdCardImage != null) {
            this.handIdCardImage.setImageBitmap(null);
            this.handIdCardImage = null;
        }
        if (this.workLicenseImage != null) {
            this.workLicenseImage.setImageBitmap(null);
            this.workLicenseImage = null;
        }
        if (this.incomeProofImage != null) {
            this.incomeProofImage.setImageBitmap(null);
            this.incomeProofImage = null;
        }
        if (this.driverProofImage != null) {
            this.driverProofImage.setImageBitmap(null);
            this.driverProofImage = null;
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Finds the pending picture for pictureType. For an unknown type, a null picture or a null
     * base64 it sends nothing and does not show the overlay.
     */
    public final void uploadPicture(final int pictureType) {
        ImageCompressTask.ImageResult picture = null;
        if (pictureType == typeIdCardFront) {
            picture = idCardFrontPicture;
        } else if (pictureType == typeIdCardHand) {
            picture = handIdCardPicture;
        } else if (pictureType == typeWorkLicense) {
            picture = workLicensePicture;
        } else if (pictureType == typeIncomeProof) {
            picture = incomeProofPicture;
        } else if (pictureType == typeDriverProof) {
            picture = driverProofPicture;
        }

        if (picture != null && picture.base64 != null) {
            // For type 3 the body gains "picture_type":3 and a "picture" object holding "content"
            // (the base64) and "extension" (the format), added to the JSON returned by the helper.
            JSONObject params = HtmlTextUtils.setVisibilityAndNewJson(this.submitLoadPart, 0);

            try {
                params.put("picture_type", pictureType);
                JSONObject pictureJson = new JSONObject();
                pictureJson.put("content", picture.base64);
                pictureJson.put("extension", picture.format);
                params.put("picture", pictureJson);
            } catch (JSONException e) {
            }

            String path = "/user/upload_photo";
            ApiClient.post(path, params.toString(), new ApiClient.ApiCallback() {
                        // Drops the pending picture and sets the slot's flag. The thumbnail is
                        // left in place as the shown proof.
                        public void onSuccess(JSONObject response) {
                            submitLoadPart.setVisibility(View.GONE);
                            if (pictureType == typeIdCardFront) {
                                idCardFrontPicture = null;
                                idCardFrontUploaded = true;
                            } else if (pictureType == typeIdCardHand) {
                                handIdCardPicture = null;
                                handIdCardUploaded = true;
                            } else if (pictureType == typeWorkLicense) {
                                workLicensePicture = null;
                                workLicenseUploaded = true;
                            } else if (pictureType == typeIncomeProof) {
                                incomeProofPicture = null;
                                incomeProofUploaded = true;
                            } else if (pictureType == typeDriverProof) {
                                driverProofPicture = null;
                                driverProofUploaded = true;
                            }
                        }

                        // Hides the overlay and toasts the server message. If the screen still
                        // exists it also clears the picture, the thumbnail and the flag, so the
                        // slot must be captured again before submit passes.
                        public void onError(String message) {
                            submitLoadPart.setVisibility(View.GONE);
                            Toast.makeText(GoBackAuthPartActivity.this, message, Toast.LENGTH_SHORT).show();
                            // After the screen was left, onDestroy has cleared the image views.
                            if (isDestroyed()) {
                                return;
                            }
                            if (pictureType == typeIdCardFront) {
                                idCardFrontPicture = null;
                                idCardFrontImage.setImageBitmap(null);
                                idCardFrontUploaded = false;
                            } else if (pictureType == typeIdCardHand) {
                                handIdCardPicture = null;
                                handIdCardImage.setImageBitmap(null);
                                handIdCardUploaded = false;
                            } else if (pictureType == typeWorkLicense) {
                                workLicensePicture = null;
                                workLicenseImage.setImageBitmap(null);
                                workLicenseUploaded = false;
                            } else if (pictureType == typeIncomeProof) {
                                incomeProofPicture = null;
                                incomeProofImage.setImageBitmap(null);
                                incomeProofUploaded = false;
                            } else if (pictureType == typeDriverProof) {
                                driverProofPicture = null;
                                driverProofImage.setImageBitmap(null);
                                driverProofUploaded = false;
                            }
                        }
                    },
                    true
            );
        }
    }

}

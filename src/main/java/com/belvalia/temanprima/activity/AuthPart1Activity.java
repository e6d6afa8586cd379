/*
 * Runs the identity step of an application flow. The screen has two photo slots (the ID card front
 * and a hand-held ID photo) and fields for last name, first name, ID number, age and gender. On
 * creation it posts to /user/get_user_detail_info and fills the form from the reply, loading any
 * stored photo URLs into the image views through Picasso. Tapping a photo slot starts a capture
 * activity with request code 256 or 257; onActivityResult takes the captured bytes from
 * CameraController and hands them to ImageCompressTask with a listener object. uploadPhoto posts
 * pending photo data to /user/upload_photo and records success in the uploaded flags. Submit
 * checks photos and fields in a fixed order, then posts the form to /user/update_user_detail_info
 * or shows the first failed check as a toast.
 */
package com.belvalia.temanprima.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.base.BaseActivity;
import app.camera.AuthFlowNavigator;
import app.camera.CameraController;
import app.camera.RoundedCornersTransform;
import app.click.AuthPart1FrontPhotoTarget;
import app.click.AuthPart1HandPhotoTarget;
import app.click.AuthPart1Callback;
import app.click.AuthPart1FrontPhotoListener;
import app.click.AuthPart1PickerClick;
import app.click.AuthPart1RetryClick;
import app.click.AuthPart1HandPhotoListener;
import app.dialog.OptionPickerDialog;
import app.imagecompress.ImageCompressTask;
import app.network.ApiClient;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.HtmlTextUtils;
import app.util.LocationUtils;

/**
 * The activity is itself the click listener for the two photo slots, the submit button and the
 * warning text; the retry button and the gender picker use separate listener objects built with
 * this activity.
 */
public class AuthPart1Activity extends BaseActivity implements View.OnClickListener {
    public View loadPart, submitLoadPart;
    public View frontPhotoItem,handPhotoItem;
    /**
     * Compressed photos waiting to be sent; uploadPhoto reads them, and both of its callbacks set
     * them back to null.
     */
    public ImageCompressTask.ImageResult frontPhotoData = null;
    public ImageCompressTask.ImageResult handPhotoData = null;
    public ImageView frontPhotoImage,handPhotoImage;
    /**
     * Type codes that pick which pending photo uploadPhoto sends; the same number goes to the
     * server as picture_type.
     */
    public int frontPhotoType = 1;
    public int handPhotoType = 2;
    public InputItem lastNameItem, firstNameItem, idNoItem, ageItem;

    public PickerItem genderPicker;
    public String lastName, firstName, idNo, age, gender;
    public List<ValueBean> genderOptions = new ArrayList<>();
    public ValueBean selectedGender;
    public OptionPickerDialog pickerDialog = null;

    /**
     * True once the server accepted a photo sent from this screen; for each slot, submit accepts
     * either this flag or a stored URL.
     */
    public boolean frontPhotoUploaded = false, handPhotoUploaded = false;
    /**
     * Photo URLs already stored on the server, kept null rather than empty so that submit's null
     * checks treat an empty value as no photo.
     */
    public String idCardFrontUrl, idCardHandUrl;

    // Init UI components, load user data from API
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window win = getWindow();
        win.setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_auth_part1_layout);

        submitLoadPart = findViewById(R.id.submit_load_part);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new AuthPart1RetryClick(this));
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.warning_text).setOnClickListener(this);

        frontPhotoItem = findViewById(R.id.photo_item1);
        frontPhotoItem.setOnClickListener(this);
        handPhotoItem = findViewById(R.id.photo_item2);
        handPhotoItem.setOnClickListener(this);

        TextView frontPhotoText = (TextView) frontPhotoItem.findViewById(R.id.card_photo_text);
        frontPhotoText.setText(R.string.upload_idcard_front_photo_tip);

        TextView handPhotoText = (TextView) handPhotoItem.findViewById(R.id.card_photo_text);
        handPhotoText.setText(R.string.upload_hand_idcard_photo_tip);

        frontPhotoImage = (ImageView) frontPhotoItem.findViewById(R.id.photo_image);

        handPhotoImage = (ImageView) handPhotoItem.findViewById(R.id.photo_image);
        lastNameItem = findViewById(R.id.input_item1);
        firstNameItem = findViewById(R.id.input_item2);
        idNoItem = findViewById(R.id.input_item3);
        ageItem = findViewById(R.id.input_item4);

        genderPicker = findViewById(R.id.picker_item1);
        // Age takes digits only, and the length filter caps it at two characters, so "45" can be
        // typed but "145" cannot.
        ageItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(2);
        ageItem.getEditText().setFilters(new InputFilter[]{lengthFilter});

        genderPicker.setOnClickListener(new AuthPart1PickerClick(this));
        // Loading starts only after every view is bound, because the reply callbacks write
        // straight into these views.
        this.loadUserDetail();
    }

    // Load user detail info from API
    public final void loadUserDetail() {
        JSONObject json = new JSONObject();
        try {
            // auth_code names the step being loaded; the contact step calls the same endpoint with
            // a different code.
            json.put("auth_code", "identity_auth");
            // When the extended flow flag is set, the request also carries apply_type "driver".
            if (AuthFlowNavigator.extendedFlow == true) {
                json.put("apply_type", "driver");
            }
        } catch (JSONException e) {
        }

        ApiClient.post("/user/get_user_detail_info", json.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The loading view is hidden before the null check, so a null result leaves the
                // form as it is with no error view.
                loadPart.setVisibility(View.GONE);

                if (result == null) {
                    return;
                }

                try {
                    // ret is required: without it getJSONObject throws, the catch below skips all
                    // parsing, and the display code still runs with whatever the fields already
                    // hold.
                    JSONObject ret = result.getJSONObject("ret");
                    // isNull is true for both a missing key and a JSON null, so an absent
                    // identity_photo or identity_info object simply leaves its fields untouched.
                    JSONObject identityPhoto = (ret.isNull("identity_photo") ? null : ret.getJSONObject("identity_photo"));
                    if (identityPhoto != null) {
                        idCardFrontUrl = (identityPhoto.isNull("idcard_front") ? null : identityPhoto.getString("idcard_front"));
                        idCardHandUrl = (identityPhoto.isNull("idcard_hand") ? null : identityPhoto.getString("idcard_hand"));
                        // Empty strings become null here, so an empty URL counts as no stored
                        // photo both in submit and in the image loading below.
                        idCardFrontUrl = (TextUtils.isEmpty(idCardFrontUrl) ? null : idCardFrontUrl);
                        idCardHandUrl = (TextUtils.isEmpty(idCardHandUrl) ? null : idCardHandUrl);
                    }

                    JSONObject identityInfo = (ret.isNull("identity_info") ? null : ret.getJSONObject("identity_info"));
                    if (identityInfo != null) {
                        firstName = (identityInfo.isNull("first_name") ? null : identityInfo.getString("first_name"));
                        lastName = (identityInfo.isNull("last_name") ? null : identityInfo.getString("last_name"));
                        age = (identityInfo.isNull("age") ? null : identityInfo.getString("age"));
                        gender = (identityInfo.isNull("gender") ? null : identityInfo.getString("gender"));
                        idNo = (identityInfo.isNull("id_no") ? null : identityInfo.getString("id_no"));
                    }

                    JSONObject options = (ret.isNull("options") ? null : ret.getJSONObject("options"));
                    // gender_options is read only when an options object exists; otherwise the
                    // gender list ends up empty.
                    JSONObject genderOptionJson = (options != null ? (options.isNull("gender_options") ? null : options.getJSONObject("gender_options")) : null);
                    List<ValueBean> genderListOptions = new ArrayList<>();
                    if (genderOptionJson != null) {
                        Iterator<String> keys = genderOptionJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = genderOptionJson.getString(key);
                            ValueBean bean = new ValueBean(key, value);
                            genderListOptions.add(bean);
                            // An option is preselected when its display value equals the stored
                            // gender string. For example, with gender_options {"k":"v"} and gender
                            // "v", the bean (k, v) is selected, and submit later sends "k". A null
                            // gender never matches.
                            if (bean.value.equals(gender)) {
                                selectedGender = bean;
                            }
                        }
                    }
                    // The list is replaced as a whole, so a reload drops the options from any
                    // earlier reply.
                    genderOptions = genderListOptions;
                } catch (JSONException e) {
                }

                // Display all info after loading

                lastNameItem.setContent(lastName);
                firstNameItem.setContent(firstName);
                idNoItem.setContent(idNo);
                ageItem.setContent(age);
                genderPicker.setContent(selectedGender);

                // A reply that arrives after the screen was left finds the image views cleared by
                // onDestroy, and shows no photos.
                if (!TextUtils.isEmpty(idCardFrontUrl) && frontPhotoImage != null) {
                    // The Target is kept in the view's tag because Picasso holds Targets only
                    // weakly, and without a strong reference the load could be dropped before it
                    // finishes. A later reload reuses the same Target.
                    Object tag = frontPhotoImage.getTag();
                    if (tag == null) {
                        tag = new AuthPart1FrontPhotoTarget(AuthPart1Activity.this);
                        frontPhotoImage.setTag(tag);
                    }

                    Target loader = (Target) tag;
                    RequestCreator request = Picasso.get().load(idCardFrontUrl);
                    int width = frontPhotoImage.getWidth();
                    int height = frontPhotoImage.getHeight();
                    // The image is resized and center-cropped to the view's current size, then
                    // rounded with a 15 dp radius, the same radius used for freshly captured
                    // photos.
                    request.resize(width, height);
                    request.centerCrop();

                    RoundedCornersTransform trans = new RoundedCornersTransform(LocationUtils.dpToPx(AuthPart1Activity.this, 15.0F));
                    request.transform(trans);
                    // into(loader) delivers the bitmap to the Target object rather than binding it
                    // to the view directly.
                    request.into(loader);
                }

                if (!TextUtils.isEmpty(idCardHandUrl) && handPhotoImage != null) {
                    Object tag = handPhotoImage.getTag();
                    if (tag == null) {
                        tag = new AuthPart1HandPhotoTarget(AuthPart1Activity.this);
                        handPhotoImage.setTag(tag);
                    }

                    Target loader = (Target) tag;
                    RequestCreator request = Picasso.get().load(idCardHandUrl);
                    int width = handPhotoImage.getWidth();
                    int height = handPhotoImage.getHeight();
                    request.resize(width, height);
                    request.centerCrop();
                    RoundedCornersTransform trans = new RoundedCornersTransform(LocationUtils.dpToPx(AuthPart1Activity.this, 15.0F));
                    request.transform(trans);
                    request.into(loader);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(AuthPart1Activity.this, errorMsg, Toast.LENGTH_SHORT).show();
                // The load view comes back in its error state, with the spinner item hidden and
                // the error item with its retry button shown.
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    // Handle result from camera capture activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Nothing happens unless the capture activity returned RESULT_OK with an Intent.
        if (resultCode == RESULT_OK && data != null) {
            byte[] img = CameraController.capturedImage;
            // The shared static buffer is cleared before the null check, so a later result cannot
            // pick up this image again.
            CameraController.capturedImage = null;
            // Orientation and camera id default to 0 when the extras are absent, and are passed to
            // ImageCompressTask along with the bytes.
            int ori = data.getIntExtra("orientation", 0);
            int cid = data.getIntExtra("cameraId", 0);

            if (img == null) {
                return;
            }

            // 256 and 257 are the request codes that onClick uses for the front-photo and
            // hand-photo capture activities.
            if (requestCode == 256) {
                ImageCompressTask task = new ImageCompressTask(img, cid, ori, new AuthPart1FrontPhotoListener(this));
                // A 600 KB cap is set on the front-photo task only; the hand-photo task below
                // keeps ImageCompressTask's own setting.
                task.maxSizeKb = 600;
                int width = frontPhotoImage.getWidth();
                int height = frontPhotoImage.getHeight();
                int cornersRadius = LocationUtils.dpToPx(this, 15.0F);
                // The target size matches the image view with 15 dp corners, the same shape
                // applied to photos loaded from the server.
                task.setTargetSize(width, height, cornersRadius);
                task.execute();
            } else if (requestCode == 257) {
                ImageCompressTask task = new ImageCompressTask(img, cid, ori, new AuthPart1HandPhotoListener(this));
                int width = handPhotoImage.getWidth();
                int height = handPhotoImage.getHeight();
                int cornersRadius = LocationUtils.dpToPx(this, 15.0F);
                task.setTargetSize(width, height, cornersRadius);
                task.execute();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release resources
        if (frontPhotoImage != null) {
            frontPhotoImage.setImageBitmap(null);
            // Clearing the tag releases the Picasso Target held there, and nulling the fields
            // makes late callbacks skip these views.
            frontPhotoImage.setTag(null);
            frontPhotoImage = null;
        }
        if (handPhotoImage != null) {
            handPhotoImage.setImageBitmap(null);
            handPhotoImage.setTag(null);
            handPhotoImage = null;
        }

    }


    // Handle button clicks from UI
    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        int cameraRequestType;
        switch (id) {
            case R.id.photo_item1:
                intent = new Intent(AuthPart1Activity.this, IDCardPhotoTakeActivity.class);
                // 256 marks the front-photo capture so that onActivityResult sends it to the
                // front-photo listener.
                cameraRequestType = 256;
                startActivityForResult(intent, cameraRequestType);
                break;
            case R.id.photo_item2:
                intent = new Intent(AuthPart1Activity.this, PhotoTakeActivity.class);
                // 257 marks the hand-held photo capture.
                cameraRequestType = 257;
                startActivityForResult(intent, cameraRequestType);
                break;
            case R.id.submit:
                String toastMsg = null;
                // The photo checks come first: each slot passes with either a stored server URL or
                // a successful upload made on this screen.
                if (this.idCardFrontUrl == null && this.frontPhotoUploaded == false) {
                    toastMsg = getString(R.string.upload_idcard_front_photo_tip1);
                } else if (idCardHandUrl == null && this.handPhotoUploaded == false) {
                    toastMsg = getString(R.string.upload_hand_idcard_photo_tip1);
                } else {
                    String lastNameInput = this.lastNameItem.getContent();
                    // Last and first name share one message, so the toast does not say which of
                    // the two is empty.
                    if (TextUtils.isEmpty(lastNameInput)) {
                        toastMsg = getString(R.string.input_name_tip);
                    } else {
                        String firstNameInput = this.firstNameItem.getContent();
                        if (TextUtils.isEmpty(firstNameInput)) {
                            toastMsg = getString(R.string.input_name_tip);
                        } else {
                            String idNoInput = this.idNoItem.getContent();
                            if (TextUtils.isEmpty(idNoInput)) {
                                toastMsg = getString(R.string.input_idno_tip);
                            } else {
                                // The ID number must be exactly 16 characters. For example,
                                // "12345" fails here with the format message, while an empty value
                                // has already been caught by the check above.
                                if (idNoInput.length() != 16) {
                                    toastMsg = getString(R.string.input_idno_error_tip);
                                } else {
                                    // Gender is taken from the picker's current bean, not from the
                                    // string loaded earlier, and its key is what gets sent.
                                    ValueBean gender = genderPicker.getContent();
                                    if (gender == null) {
                                        toastMsg = getString(R.string.picker_gender_tip);
                                    } else {
                                        // Age is checked last and is sent as typed, with only the
                                        // two-digit limit set in onCreate.
                                        String ageInput = ageItem.getContent();
                                        if (TextUtils.isEmpty(ageInput)) {
                                            toastMsg = getString(R.string.input_age_tip);
                                        } else {
                                            JSONObject requestObject = HtmlTextUtils.setVisibilityAndNewJson(submitLoadPart, 0);
                                            try {
                                                requestObject.put("auth_code", "identity_auth");
                                                requestObject.put("last_name", lastNameInput);
                                                requestObject.put("first_name", firstNameInput);
                                                requestObject.put("id_no", idNoInput);
                                                requestObject.put("age", ageInput);
                                                requestObject.put("gender", gender.key);
                                            } catch (JSONException e) {
                                            }
                                            // After the request is sent the method returns, so no
                                            // toast is shown; the reply is handled by
                                            // AuthPart1Callback.
                                            ApiClient.post("/user/update_user_detail_info", requestObject.toString(), new AuthPart1Callback(this), false);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a check fails; toastMsg holds the message of the first check
                // that failed.
                Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
                break;

        }
    }

    // Upload photo to server
    public final void uploadPhoto(int type) {
        ImageCompressTask.ImageResult imageResult = null;

        // Type 1 selects the front photo and type 2 the hand photo; any other type, or a result
        // with no base64 content, returns before any request is made.
        if (type == frontPhotoType) {
            imageResult = frontPhotoData;
        } else if (type == handPhotoType) {
            imageResult = handPhotoData;
        }

        if (imageResult == null || imageResult.base64 == null) {
            return;
        }

        JSONObject json = HtmlTextUtils.setVisibilityAndNewJson(submitLoadPart, 0);
        try {
            // The body carries the type code and the image as base64 content together with its
            // format as the extension.
            json.put("picture_type", type);
            JSONObject pictureObject = new JSONObject();
            pictureObject.put("content", imageResult.base64);
            pictureObject.put("extension", imageResult.format);
            json.put("picture", pictureObject);
        } catch (JSONException e) {
        }

        ApiClient.post("/user/upload_photo", json.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // On success the pending data is dropped and the slot is marked uploaded, which
                // lets submit pass this photo check.
                submitLoadPart.setVisibility(View.GONE);
                if (type == frontPhotoType) {
                    frontPhotoData = null;
                    frontPhotoUploaded = true;
                } else if (type == handPhotoType) {
                    handPhotoData = null;
                    handPhotoUploaded = true;
                }
            }

            @Override
            public void onError(String errorMsg) {
                submitLoadPart.setVisibility(View.GONE);
                Toast.makeText(AuthPart1Activity.this, errorMsg, Toast.LENGTH_SHORT).show();
                // On failure the pending data and the shown bitmap are cleared and the flag is
                // reset, so submit asks for this photo again unless a stored URL exists.
                if (type == frontPhotoType) {
                    frontPhotoData = null;
                    if (frontPhotoImage != null) {
                        frontPhotoImage.setImageBitmap(null);
                    }
                    frontPhotoUploaded = false;
                } else if (type == handPhotoType) {
                    handPhotoData = null;
                    if (handPhotoImage != null) {
                        handPhotoImage.setImageBitmap(null);
                    }
                    handPhotoUploaded = false;
                }
            }
        }, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Runs a company identity form: once every required view is found and bound, it fetches the user's
 * saved details and fills the text fields, gender picker, address line and four photo cards from
 * the reply. Each photo card starts a camera activity with its own request code. The returned
 * capture goes to an ImageCompressTask whose listener belongs to that slot. uploadPhoto sends a
 * slot's pending compressed data tagged with the slot's picture type and records the outcome in
 * that slot's uploaded flag. The submit click runs a fixed chain of checks and shows a toast for
 * the first one that fails; only when every check passes does it post the form to the update
 * endpoint. The URL fields, uploaded flags, pending photo data and family address values are
 * shared state: loadUserDetail writes them, uploadPhoto updates the data and flags, and the submit
 * check reads them.
 */
package com.belvalia.temanprima.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.IDCardPhotoTakeActivity;
import com.belvalia.temanprima.activity.PhotoTakeActivity;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.listeners.company.IdCardFrontPhotoListener;
import app.listeners.company.BusinessLicensePhotoListener;
import app.listeners.company.LegalPersonBankFlowPhotoListener;
import app.listeners.company.CompanyAccountFlowPhotoListener;
import app.listeners.company.RetryCompanyAuth1ClickListener;
import app.listeners.company.ShowPickerClickListener;
import app.listeners.company.ShowPopupClickListener;
import app.listeners.company.CompanyAuth1SubmitCallback;
import app.binding.FormBinding;
import app.binding.PhotoCardBinding;
import app.dialog.OptionPickerDialog;
import app.network.ApiClient;
import app.picker.AddressPickerPopup;
import app.imagecompress.ImageCompressTask;
import app.camera.CameraController;
import app.camera.RoundedCornersTransform;
import app.util.LocationUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick switches on the view id for the submit button and
 * all four photo cards.
 */
public class CompanyAuth1Activity extends Activity implements View.OnClickListener {

    public AddressPickerPopup addressPicker;
    /**
     * Overlay shown while a submit or photo upload request is in flight. uploadPhoto hides it
     * again in both of its callbacks, while the submit path in onClick shows it and does not hide
     * it itself.
     */
    public View submitLoadPart;
    /**
     * Loading panel for the initial detail fetch. It is hidden on success; on error it switches to
     * its error item and hides the loading item. Its load_retry child gets a
     * RetryCompanyAuth1ClickListener.
     */
    public View loadPartView;


    /**
     * Built in onCreate only after every required view was found, so later code uses its members
     * without null checks.
     */
    public FormBinding binding;

    /**
     * Looked up again by id after setContentView, so these are the same views the binding holds as
     * inputItem1 to inputItem4 and picker.
     */
    public InputItem lastNameItem,firstNameItem, idNoItem, ageItem;
    public PickerItem genderPicker;


    /**
     * Set true when the slot's upload succeeds and false when it fails. Submit accepts a photo
     * slot if this flag is true or the slot's URL from the server is non-null.
     */
    public boolean idCardFrontUploaded;
    public boolean legalPersonBankFlowUploaded;
    public boolean businessLicenseUploaded;
    public boolean companyAccountFlowUploaded;
    /**
     * Pending compressed capture for each slot. uploadPhoto picks one by picture type and nulls it
     * when the request ends, whether it succeeds or fails, so a finished upload is not sent again.
     */
    public ImageCompressTask.ImageResult idCardFrontPhotoData;
    public ImageCompressTask.ImageResult legalPersonBankFlowPhotoData;
    public ImageCompressTask.ImageResult businessLicensePhotoData;
    public ImageCompressTask.ImageResult companyAccountFlowPhotoData;



    /**
     * Photo URLs the server already holds, read in loadUserDetail with empty strings turned into
     * null, so null here means no stored photo.
     */
    public String idCardFrontUrl;
    public String legalPersonBankFlowUrl;
    public String businessLicenseUrl;
    public String companyAccountFlowUrl;
    // picture_type values sent with each photo upload
    public int idCardFrontPictureType = 1;
    public int legalPersonBankFlowPictureType = 6;
    public int businessLicensePictureType = 7;
    public int companyAccountFlowPictureType = 8;



    /**
     * Values from the server's identity_info object, null when absent or JSON null. They only seed
     * the form: submit reads the form views instead, through locals that shadow several of these
     * names.
     */
    public String firstName, lastName;
    public String age, gender, idNo;
    public String companyName, companyAddress, companyPhone;
    public String familyProvince, familyCity, familyArea, familyTown;
    public String email;

    /**
     * The four family values make up one address. loadUserDetail and refreshCompanyAddress always
     * set or clear all four together, and submit tests only the province value.
     */
    public ValueBean selectedGender;
    public ValueBean familyProvinceValue;
    public ValueBean familyCityValue;
    public ValueBean familyAreaValue;
    public ValueBean familyTownValue;
    /**
     * Replaced whole by each successful detail load rather than appended to. Entries follow the
     * order in which the options object yields its keys.
     */
    public List<ValueBean> genderOptions = new ArrayList<>();
    public OptionPickerDialog optionDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the window background before any content is attached.
        getWindow().setBackgroundDrawableResource(R.color.white);

        // Inflated without a parent so the root can be cast to FrameLayout and passed straight to
        // setContentView. The cast requires the layout's root to be a FrameLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_company_auth1, null, false);
        // missingId always holds the id being looked up, so the exception names the first view that is
        // missing.
        int missingId = R.id.company_address;
        // Each lookup nests inside the previous non-null check. The first null skips all the setup
        // and falls through to the throw at the end of the method.
        PickerItem address = rootView.findViewById(R.id.company_address);

        if (address != null) {
            missingId = R.id.company_detail_address;
            InputItem detailAddress = rootView.findViewById(R.id.company_detail_address);

            if (detailAddress != null) {
                missingId = R.id.company_email;
                InputItem email = rootView.findViewById(R.id.company_email);

                if (email != null) {
                    missingId = R.id.company_name;
                    InputItem name = rootView.findViewById(R.id.company_name);

                    if (name != null) {
                        missingId = R.id.company_phone;
                        InputItem phone = rootView.findViewById(R.id.company_phone);

                        if (phone != null) {
                            missingId = R.id.input_item1;
                            InputItem inputItem1 = rootView.findViewById(R.id.input_item1);

                            if (inputItem1 != null) {
                                missingId = R.id.input_item2;
                                InputItem inputItem2 = rootView.findViewById(R.id.input_item2);

                                if (inputItem2 != null) {
                                    missingId = R.id.input_item3;
                                    InputItem inputItem3 = rootView.findViewById(R.id.input_item3);

                                    if (inputItem3 != null) {
                                        missingId = R.id.input_item4;
                                        InputItem inputItem4 = rootView.findViewById(R.id.input_item4);

                                        if (inputItem4 != null) {
                                            missingId = R.id.photo_item1;
                                            View cardView1 = rootView.findViewById(R.id.photo_item1);

                                            if (cardView1 != null) {
                                                // Each card view is wrapped in a PhotoCardBinding as
                                                // soon as it is found, so all four are bound by the
                                                // time FormBinding is built.
                                                PhotoCardBinding cardBinding1 = PhotoCardBinding.bind(cardView1);
                                                missingId = R.id.photo_item2;
                                                View cardView2 = rootView.findViewById(R.id.photo_item2);

                                                if (cardView2 != null) {
                                                    PhotoCardBinding cardBinding2 = PhotoCardBinding.bind(cardView2);
                                                    missingId = R.id.photo_item3;
                                                    View cardView3 = rootView.findViewById(R.id.photo_item3);

                                                    if (cardView3 != null) {
                                                        PhotoCardBinding cardBinding3 = PhotoCardBinding.bind(cardView3);
                                                        missingId = R.id.photo_item4;
                                                        View cardView4 = rootView.findViewById(R.id.photo_item4);

                                                        if (cardView4 != null) {
                                                            PhotoCardBinding cardBinding4 = PhotoCardBinding.bind(cardView4);
                                                            missingId = R.id.picker_item1;
                                                            PickerItem picker = rootView.findViewById(R.id.picker_item1);

                                                            if (picker != null) {
                                                                missingId = R.id.submit;
                                                                TextView submit = rootView.findViewById(R.id.submit);

                                                                if (submit != null) {
                                                                    missingId = R.id.warning_text;
                                                                    TextView warningText = rootView.findViewById(R.id.warning_text);

                                                                    if (warningText != null) {
                                                                        FrameLayout contentLayout = (FrameLayout) rootView;

                                                                        // FormBinding takes these views by position.
                                                                        // Swapping two arguments of the same type would
                                                                        // still compile but attach fields to the wrong
                                                                        // views.
                                                                        binding = new FormBinding(contentLayout,
                                                                                address,
                                                                                detailAddress,
                                                                                email,
                                                                                name,
                                                                                phone,
                                                                                inputItem1,
                                                                                inputItem2,
                                                                                inputItem3,
                                                                                inputItem4,
                                                                                cardBinding1,
                                                                                cardBinding2,
                                                                                cardBinding3,
                                                                                cardBinding4,
                                                                                picker,
                                                                                submit,
                                                                                warningText);

                                                                        // Content is installed before the activity-level
                                                                        // findViewById calls below, because those calls
                                                                        // search the installed content. submit_load_part and
                                                                        // load_part are looked up only here, outside the
                                                                        // checked chain above.
                                                                        setContentView(contentLayout);
                                                                        this.submitLoadPart = findViewById(R.id.submit_load_part);
                                                                        this.loadPartView = findViewById(R.id.load_part);
                                                                        this.loadPartView.findViewById(R.id.load_retry).setOnClickListener(new RetryCompanyAuth1ClickListener(this));

                                                                        // The submit button, the warning text and the four
                                                                        // card roots all route to onClick. onClick matches
                                                                        // the cards by the ids photo_item1 to photo_item4.
                                                                        findViewById(R.id.submit).setOnClickListener(this);
                                                                        findViewById(R.id.warning_text).setOnClickListener(this);
                                                                        binding.firstCard.rootView.setOnClickListener(this);
                                                                        binding.secondCard.rootView.setOnClickListener(this);
                                                                        binding.thirdCard.rootView.setOnClickListener(this);
                                                                        binding.fourthCard.rootView.setOnClickListener(this);


                                                                        // Only the first card gets a different label
                                                                        // resource from the submit-time toasts; the other
                                                                        // three reuse the same strings that submit shows
                                                                        // when those photos are missing.
                                                                        binding.firstCard.cardPhotoText.setText(R.string.upload_idcard_front_photo_tip);
                                                                        binding.secondCard.cardPhotoText.setText(R.string.company_photo2);
                                                                        binding.thirdCard.cardPhotoText.setText(R.string.company_photo3);
                                                                        binding.fourthCard.cardPhotoText.setText(R.string.company_photo4);

                                                                        lastNameItem = findViewById(R.id.input_item1);
                                                                        firstNameItem = findViewById(R.id.input_item2);
                                                                        idNoItem = findViewById(R.id.input_item3);
                                                                        ageItem = findViewById(R.id.input_item4);
                                                                        genderPicker = findViewById(R.id.picker_item1);

                                                                        // Age uses the number input type and the length
                                                                        // filter caps it at two characters, so typing a
                                                                        // third digit after "42" is rejected. Submit only
                                                                        // checks that the age is non-empty.
                                                                        ageItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                                                                        ageItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

                                                                        // The gender picker and the address picker each get
                                                                        // a listener object that holds this activity.
                                                                        genderPicker.setOnClickListener(new ShowPickerClickListener(this));
                                                                        binding.picker.setOnClickListener(new ShowPopupClickListener(this));

                                                                        // The fetch starts only after every view is bound,
                                                                        // because its success callback writes straight into
                                                                        // those views.
                                                                        loadUserDetail();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the full package:type/name form, so the message names the exact
        // id that the lookup chain stopped at.
        String message = "Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(missingId)
        );

        throw new NullPointerException(message);
    }

    /**
     * Posts an identity_auth request with apply_type company. On success it copies the reply into
     * fields and then into views; on error it shows the message and switches the load panel to its
     * error state.
     */
    public final void loadUserDetail() {

        JSONObject object = new JSONObject();

        // JSONObject.put only throws for a null name or a non-finite number, and neither can
        // happen with these literal strings.
        try {
            object.put("auth_code", "identity_auth");
            object.put("apply_type", "company");

        } catch (JSONException ignored) {
        }

        // The false flag is passed through to ApiClient.post; uploadPhoto passes true for its
        // request.
        ApiClient.post("/user/get_user_detail_info", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Hidden before the null check, so a null reply still removes the loading panel
                // but fills nothing.
                loadPartView.setVisibility(View.GONE);

                if (response == null) return;

                try {
                    // A missing ret throws, which jumps to the catch and skips all parsing. The
                    // view-filling code after the catch still runs with whatever values the fields
                    // hold at that point.
                    JSONObject ret = response.getJSONObject("ret");

                    JSONObject identityPhoto = ret.isNull("identity_photo") ? null : ret.getJSONObject("identity_photo");

                    if (identityPhoto != null) {
                        idCardFrontUrl = identityPhoto.isNull("idcard_front") ? null : identityPhoto.getString("idcard_front");
                        legalPersonBankFlowUrl = identityPhoto.isNull("legal_person_bank_flow") ? null : identityPhoto.getString("legal_person_bank_flow");
                        businessLicenseUrl = identityPhoto.isNull("business_license") ? null : identityPhoto.getString("business_license");
                        companyAccountFlowUrl = identityPhoto.isNull("company_account_flow") ? null : identityPhoto.getString("company_account_flow");

                        // Collapses empty strings to null so that submit's null test treats an
                        // empty URL like an absent one. For example, "" becomes null and that slot
                        // must be photographed and uploaded again.
                        idCardFrontUrl = TextUtils.isEmpty(idCardFrontUrl) ? null : idCardFrontUrl;
                        legalPersonBankFlowUrl = TextUtils.isEmpty(legalPersonBankFlowUrl) ? null : legalPersonBankFlowUrl;
                        businessLicenseUrl = TextUtils.isEmpty(businessLicenseUrl) ? null : businessLicenseUrl;
                        companyAccountFlowUrl = TextUtils.isEmpty(companyAccountFlowUrl) ? null : companyAccountFlowUrl;
                    }

                    JSONObject identityInfo = ret.isNull("identity_info") ? null : ret.getJSONObject("identity_info");
                    if (identityInfo != null) {
                        firstName = identityInfo.isNull("first_name") ? null : identityInfo.getString("first_name");
                        lastName = identityInfo.isNull("last_name") ? null : identityInfo.getString("last_name");
                        age = identityInfo.isNull("age") ? null : identityInfo.getString("age");
                        gender = identityInfo.isNull("gender") ? null : identityInfo.getString("gender");
                        idNo = identityInfo.isNull("id_no") ? null : identityInfo.getString("id_no");

                        companyName = identityInfo.isNull("company_name") ? null : identityInfo.getString("company_name");
                        companyAddress = identityInfo.isNull("company_address") ? null : identityInfo.getString("company_address");
                        companyPhone = identityInfo.isNull("company_phone") ? null : identityInfo.getString("company_phone");

                        familyProvince = identityInfo.isNull("family_province") ? null : identityInfo.getString("family_province");
                        familyCity = identityInfo.isNull("family_city") ? null : identityInfo.getString("family_city");
                        familyArea = identityInfo.isNull("family_area") ? null : identityInfo.getString("family_area");
                        familyTown = identityInfo.isNull("family_town") ? null : identityInfo.getString("family_town");

                        email = identityInfo.isNull("email") ? null : identityInfo.getString("email");

                        // The keys "0" to "3" tag the four levels in order. An empty or missing
                        // province discards all four values, even if the lower levels came back.
                        if (TextUtils.isEmpty(familyProvince)) {
                            familyProvinceValue = null;
                            familyCityValue = null;
                            familyAreaValue = null;
                            familyTownValue = null;
                        } else {
                            familyProvinceValue = new ValueBean("0", familyProvince);
                            familyCityValue = new ValueBean("1", familyCity);
                            familyAreaValue = new ValueBean("2", familyArea);
                            familyTownValue = new ValueBean("3", familyTown);
                        }
                    }

                    // options is reused: first it holds the outer options object, then it is
                    // narrowed to its gender_options child. It is null if either level is missing
                    // or JSON null.
                    JSONObject options = ret.isNull("options") ? null : ret.getJSONObject("options");
                    if (options != null) options = options.isNull("gender_options") ? null : options.getJSONObject("gender_options");

                    // Built in a local list and assigned to the field only after the loop
                    // finishes, so a JSONException in the middle of the loop leaves the previous
                    // options in place.
                    ArrayList<ValueBean> genderOptions = new ArrayList<>();

                    if (options != null) {
                        Iterator<String> iterator = options.keys();

                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = options.getString(key);

                            ValueBean bean = new ValueBean(key, value);
                            genderOptions.add(bean);

                            // Compares the stored gender string against each option's value field,
                            // which relies on identity_info having been parsed earlier in this
                            // block. With no match, selectedGender keeps its earlier value. Submit
                            // sends the chosen bean's key, not its value.
                            if (bean.value.equals(gender)) selectedGender = bean;
                        }
                    }

                    CompanyAuth1Activity.this.genderOptions = genderOptions;

                } catch (JSONException ignored) {
                }

                // Any field that was never set in this load or an earlier one is passed as null.
                lastNameItem.setContent(lastName);
                firstNameItem.setContent(firstName);
                idNoItem.setContent(idNo);
                ageItem.setContent(age);
                genderPicker.setContent(selectedGender);

                binding.companyName.setContent(companyName);
                binding.companyPhone.setContent(companyPhone);
                binding.companyDetailAddress.setContent(companyAddress);
                binding.companyEmail.setContent(email);

                // Rebuilds the address line from the four family values chosen above.
                refreshCompanyAddress();

                // Each stored photo is drawn into its card at the image view's current size,
                // centre-cropped, with 15dp corners converted to pixels. This is the same 15dp
                // value that onActivityResult passes to ImageCompressTask.
                if (!TextUtils.isEmpty(idCardFrontUrl)) {
                    RequestCreator imageRequest = Picasso.get().load(idCardFrontUrl);
                    int viewWidth = binding.firstCard.photoImage.getWidth();
                    int viewHeight = binding.firstCard.photoImage.getHeight();
                    imageRequest.resize(viewWidth, viewHeight);
                    imageRequest.centerCrop();
                    imageRequest.transform(new RoundedCornersTransform(LocationUtils.dpToPx(CompanyAuth1Activity.this, 15.0F)));
                    imageRequest.into(binding.firstCard.photoImage, null);
                }

                if (!TextUtils.isEmpty(legalPersonBankFlowUrl)) {
                    RequestCreator imageRequest = Picasso.get().load(legalPersonBankFlowUrl);
                    int viewWidth = binding.secondCard.photoImage.getWidth();
                    int viewHeight = binding.secondCard.photoImage.getHeight();
                    imageRequest.resize(viewWidth, viewHeight);
                    imageRequest.centerCrop();
                    imageRequest.transform(new RoundedCornersTransform(LocationUtils.dpToPx(CompanyAuth1Activity.this, 15.0F)));
                    imageRequest.into(binding.secondCard.photoImage, null);
                }

                if (!TextUtils.isEmpty(businessLicenseUrl)) {
                    RequestCreator imageRequest = Picasso.get().load(businessLicenseUrl);
                    int viewWidth = binding.thirdCard.photoImage.getWidth();
                    int viewHeight = binding.thirdCard.photoImage.getHeight();
                    imageRequest.resize(viewWidth, viewHeight);
                    imageRequest.centerCrop();
                    imageRequest.transform(new RoundedCornersTransform(LocationUtils.dpToPx(CompanyAuth1Activity.this, 15.0F)));
                    imageRequest.into(binding.thirdCard.photoImage, null);
                }

                if (!TextUtils.isEmpty(companyAccountFlowUrl)) {
                    RequestCreator imageRequest = Picasso.get().load(companyAccountFlowUrl);
                    int viewWidth = binding.fourthCard.photoImage.getWidth();
                    int viewHeight = binding.fourthCard.photoImage.getHeight();
                    imageRequest.resize(viewWidth, viewHeight);
                    imageRequest.centerCrop();
                    imageRequest.transform(new RoundedCornersTransform(LocationUtils.dpToPx(CompanyAuth1Activity.this, 15.0F)));
                    imageRequest.into(binding.fourthCard.photoImage, null);
                }
            }

            @Override
            public void onError(String error) {
                // Shows the error text as given, then swaps the load panel from its spinner item
                // to its error item so the retry view is reachable.
                Toast.makeText(CompanyAuth1Activity.this, error, Toast.LENGTH_SHORT).show();

                loadPartView.setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);

    }

    /**
     * Joins the four family values with single spaces, so A, B, C and D give "A B C D". If any
     * value is null or the province value is empty, all four are cleared and the picker shows an
     * empty string; submit then reports a missing company address because it tests
     * familyProvinceValue for null.
     */
    public final void refreshCompanyAddress() {
        if (familyProvinceValue == null || familyCityValue == null || familyAreaValue == null || familyTownValue == null || TextUtils.isEmpty(familyProvinceValue.value)) {
            familyProvinceValue = null;
            familyCityValue = null;
            familyAreaValue = null;
            familyTownValue = null;

            binding.picker.setContent("");

        } else {
            String address = familyProvinceValue.value + " " + familyCityValue.value + " " + familyAreaValue.value + " " + familyTownValue.value;
            binding.picker.setContent(address);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or a missing Intent is ignored and leaves
        // CameraController.capturedImage untouched.
        if (resultCode == RESULT_OK && data != null) {
            // The image bytes travel through the static CameraController.capturedImage, not the
            // Intent. Taking them and nulling the static right away means a later result cannot
            // pick up the same capture.
            byte[] capturedImage = CameraController.capturedImage;
            CameraController.capturedImage = null;

            // When these extras are missing, both orientation and cameraId default to 0.
            int orientation = data.getIntExtra("orientation", 0);
            int cameraId = data.getIntExtra("cameraId", 0);

            if (capturedImage == null) return;

            // request codes match the photo slots started in onClick
            if (requestCode == 257) {
                // Only this slot sets maxSizeKb, to 600; the other slots leave it untouched. Each
                // task is given the card's current size, the 15dp corner radius in pixels and a
                // listener specific to its slot, which receives the compressed result.
                ImageCompressTask compressTask = new ImageCompressTask(capturedImage, cameraId, orientation, new IdCardFrontPhotoListener(this));
                compressTask.maxSizeKb = 600;
                compressTask.setTargetSize(binding.firstCard.photoImage.getWidth(), binding.firstCard.photoImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                compressTask.execute();
                return;
            }

            if (requestCode == 258) {
                ImageCompressTask compressTask = new ImageCompressTask(capturedImage, cameraId, orientation, new LegalPersonBankFlowPhotoListener(this));
                compressTask.setTargetSize(binding.secondCard.photoImage.getWidth(), binding.secondCard.photoImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                compressTask.execute();
            }

            if (requestCode == 259) {
                ImageCompressTask compressTask = new ImageCompressTask(capturedImage, cameraId, orientation, new BusinessLicensePhotoListener(this));
                compressTask.setTargetSize(binding.thirdCard.photoImage.getWidth(), binding.thirdCard.photoImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                compressTask.execute();
            }

            if (requestCode == 260) {
                ImageCompressTask compressTask = new ImageCompressTask(capturedImage, cameraId, orientation, new CompanyAccountFlowPhotoListener(this));
                compressTask.setTargetSize(binding.fourthCard.photoImage.getWidth(), binding.fourthCard.photoImage.getHeight(), LocationUtils.dpToPx(this, 15.0F));
                compressTask.execute();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Any other id, including the warning text's, reaches the empty default and does nothing.
        switch (view.getId()) {
            case R.id.photo_item1:
                // Only the first card uses IDCardPhotoTakeActivity. The other three share
                // PhotoTakeActivity and differ only in request code, which is how onActivityResult
                // tells them apart.
                startActivityForResult(new Intent(this, IDCardPhotoTakeActivity.class), 257);
                return;

            case R.id.photo_item2:
                startActivityForResult(new Intent(this, PhotoTakeActivity.class), 258);
                return;

            case R.id.photo_item3:
                startActivityForResult(new Intent(this, PhotoTakeActivity.class), 259);
                return;

            case R.id.photo_item4:
                startActivityForResult(new Intent(this, PhotoTakeActivity.class), 260);
                return;

            case R.id.submit:
                // Exactly one branch of the chain below assigns this. Every branch except the
                // final send ends in the toast after the chain.
                int stringResId;

                // A photo slot passes when the server already holds it (non-null URL) or it was
                // uploaded in this session. The first two photos are checked before the personal
                // fields and the other two after age, so the toast order follows this sequence.
                if (idCardFrontUrl == null && !idCardFrontUploaded) {
                    stringResId = R.string.upload_idcard_front_photo_tip1;

                } else if (legalPersonBankFlowUrl == null && !legalPersonBankFlowUploaded) {
                    stringResId = R.string.company_photo2;

                } else {
                    // These locals shadow the fields with the same names, so submit sends what is
                    // in the form views rather than what loadUserDetail fetched.
                    String lastName = lastNameItem.getContent();
                    if (TextUtils.isEmpty(lastName)) {
                        // Both the last name and the first name share this message, so the toast
                        // does not say which one is empty.
                        stringResId = R.string.input_name_tip;

                    } else {
                        String firstName = firstNameItem.getContent();
                        if (TextUtils.isEmpty(firstName)) {
                            stringResId = R.string.input_name_tip;

                        } else {
                            String idNo = idNoItem.getContent();
                            if (TextUtils.isEmpty(idNo)) {
                                stringResId = R.string.input_idno_tip;

                            } else if (idNo.length() != 16) {
                                // The id number must be exactly 16 characters long; for example,
                                // 15 or 17 characters gives input_idno_error_tip.
                                stringResId = R.string.input_idno_error_tip;
                            } else {
                                ValueBean bean = genderPicker.getContent();

                                if (bean == null) {
                                    // Reached when the picker holds no bean, whether from a user
                                    // pick or from selectedGender restored by loadUserDetail.
                                    stringResId = R.string.picker_gender_tip;

                                } else {
                                    String age = ageItem.getContent();
                                    if (TextUtils.isEmpty(age)) {
                                        stringResId = R.string.input_age_tip;

                                    } else if (businessLicenseUrl == null && !businessLicenseUploaded) {
                                        stringResId = R.string.company_photo3;
                                    } else if (companyAccountFlowUrl == null && !companyAccountFlowUploaded) {
                                        stringResId = R.string.company_photo4;
                                    }  else if (TextUtils.isEmpty(binding.companyName.getContent())) {
                                        stringResId = R.string.input_company_name_tip;

                                    } else if (familyProvinceValue == null) {
                                        // Only the province is tested here. Because loadUserDetail
                                        // and refreshCompanyAddress set or clear all four values
                                        // together, the family_* puts below can read all four.
                                        stringResId = R.string.input_company_address_tip;

                                    } else if (TextUtils.isEmpty(binding.companyDetailAddress.getContent())) {
                                        stringResId = R.string.input_detail_address_tip;

                                    } else if (TextUtils.isEmpty(binding.companyPhone.getContent())) {
                                        stringResId = R.string.input_company_phone_tip;

                                    } else {
                                        String email = binding.companyEmail.getContent();

                                        if (TextUtils.isEmpty(email)) {
                                            stringResId = R.string.input_email_tip;

                                        } else if (!email.matches("^([a-zA-Z0-9._-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+")) {
                                            // The pattern needs a local part made of letters,
                                            // digits, dot, underscore or hyphen, then an at sign,
                                            // one host label and at least one more dot-prefixed
                                            // label. matches tests the whole string, so a host
                                            // with no dot fails.
                                            stringResId = R.string.input_email_error_tip;

                                        } else {

                                            // Shown before the body is built and not hidden
                                            // anywhere in this method.
                                            submitLoadPart.setVisibility(View.VISIBLE);
                                            JSONObject newJsonObject = new JSONObject();

                                            try {
                                                newJsonObject.put("auth_code", "identity_auth");

                                                newJsonObject.put("last_name", lastName);
                                                newJsonObject.put("first_name", firstName);
                                                newJsonObject.put("id_no", idNo);

                                                newJsonObject.put("age", age);
                                                // Sends the picked option's key. loadUserDetail, by
                                                // contrast, matched the stored gender against the
                                                // options' value fields.
                                                newJsonObject.put("gender", bean.key);

                                                newJsonObject.put("company_name", binding.companyName.getContent());
                                                // company_address carries the detail-address field.
                                                // The region line goes separately as the four
                                                // family_* values.
                                                newJsonObject.put("company_address", binding.companyDetailAddress.getContent());
                                                newJsonObject.put("company_phone", binding.companyPhone.getContent());

                                                newJsonObject.put("family_province", familyProvinceValue.value);
                                                newJsonObject.put("family_city", familyCityValue.value);
                                                newJsonObject.put("family_area", familyAreaValue.value);
                                                newJsonObject.put("family_town", familyTownValue.value);

                                                newJsonObject.put("email", email);

                                            } catch (JSONException ignored) {
                                            }

                                            // The reply is handled by a CompanyAuth1SubmitCallback
                                            // built around this activity; the return skips the
                                            // toast that every failed check reaches.
                                            ApiClient.post("/user/update_user_detail_info", newJsonObject.toString(), new CompanyAuth1SubmitCallback(this), false);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Shows the message from the first check that failed; nothing is sent.
                Toast.makeText(this, getString(stringResId), Toast.LENGTH_SHORT).show();
                return;

            default:
        }
    }

    /**
     * Maps pictureType back to its slot's pending data. An unknown type, absent data or a null
     * base64 sends nothing and leaves the overlay and flags unchanged. For example, passing
     * businessLicensePictureType (7) sends businessLicensePhotoData with picture_type 7.
     */
    public final void uploadPhoto(final int pictureType) {
        ImageCompressTask.ImageResult photoData;

        if (pictureType == idCardFrontPictureType) {
            photoData = idCardFrontPhotoData;

        } else if (pictureType == legalPersonBankFlowPictureType) {
            photoData = legalPersonBankFlowPhotoData;

        } else if (pictureType == businessLicensePictureType) {
            photoData = businessLicensePhotoData;

        } else if (pictureType == companyAccountFlowPictureType) {
            photoData = companyAccountFlowPhotoData;

        } else {
            photoData = null;
        }

        if (photoData != null && photoData.base64 != null) {
            submitLoadPart.setVisibility(View.VISIBLE);
            JSONObject object = new JSONObject();

            try {
                object.put("picture_type", pictureType);

                JSONObject pictureObject = new JSONObject();
                // The body nests the base64 content and its extension under picture, next to the
                // top-level picture_type.
                pictureObject.put("content", photoData.base64);
                pictureObject.put("extension", photoData.format);

                object.put("picture", pictureObject);

            } catch (JSONException ignored) {
            }

            // pictureType is final so the anonymous callback can use it to pick the same slot
            // again. Both callbacks hide the overlay and null the slot's data.
            ApiClient.post("/user/upload_photo", object.toString(), new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    submitLoadPart.setVisibility(View.GONE);

                    if (pictureType == idCardFrontPictureType) {
                        idCardFrontPhotoData = null;
                        // Success marks the slot as uploaded, which satisfies submit's photo check
                        // even when the server URL is null.
                        idCardFrontUploaded = true;

                    } else if (pictureType == legalPersonBankFlowPictureType) {
                        legalPersonBankFlowPhotoData = null;
                        legalPersonBankFlowUploaded = true;

                    } else if (pictureType == businessLicensePictureType) {
                        businessLicensePhotoData = null;
                        businessLicenseUploaded = true;
                    } else if (pictureType == companyAccountFlowPictureType) {
                        companyAccountFlowPhotoData = null;
                        companyAccountFlowUploaded = true;
                    }
                }

                @Override
                public void onError(String error) {
                    submitLoadPart.setVisibility(View.GONE);

                    Toast.makeText(CompanyAuth1Activity.this, error, Toast.LENGTH_SHORT).show();

                    if (pictureType == idCardFrontPictureType) {
                        idCardFrontPhotoData = null;
                        // Failure also blanks the card image and resets the flag, so submit asks
                        // for this photo again unless loadUserDetail found a stored URL for it.
                        binding.firstCard.photoImage.setImageBitmap(null);
                        idCardFrontUploaded = false;

                    } else if (pictureType == legalPersonBankFlowPictureType) {
                        legalPersonBankFlowPhotoData = null;
                        binding.secondCard.photoImage.setImageBitmap(null);
                        legalPersonBankFlowUploaded = false;

                    } else if (pictureType == businessLicensePictureType) {
                        businessLicensePhotoData = null;
                        binding.thirdCard.photoImage.setImageBitmap(null);
                        businessLicenseUploaded = false;

                    } else if (pictureType == companyAccountFlowPictureType) {
                        companyAccountFlowPhotoData = null;
                        binding.fourthCard.photoImage.setImageBitmap(null);
                        companyAccountFlowUploaded = false;
                    }
                }
            }, true);
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the superclass step; no request or compress task started here is
        // cancelled.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Adds nothing to the superclass step; the form is not reloaded on resume.
        super.onResume();
    }
}

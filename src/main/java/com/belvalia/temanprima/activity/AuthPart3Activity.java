/*
 * Shows a form for job, income, contact and family-address details, filled in from the user's
 * earlier answers fetched from "/user/get_user_detail_info" with auth_code "job_auth". onCreate
 * binds the input and picker views, attaches click listeners, then calls loadUserDetail. The
 * success callback of loadUserDetail parses a UserDetail, builds the three option lists and their
 * matching selections, and writes everything into the views. showPicker reads those lists through
 * one OptionPickerDialog created on first use. updateRegionText renders the four region selections
 * and resets all four when any of them is missing. A failed load turns loadPartView into a retry
 * panel.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.base.BaseActivity;
import app.click.AuthPart3RetryListener;
import app.click.AuthPart3JobCategoryPickerClick;
import app.click.AuthPart3EducationPickerClick;
import app.click.OpenAreaPickerListener;
import app.click.AuthPart3IncomePickerClick;
import app.click.PickerSelectCallback;
import app.click.SubmitJobInfoListener;
import app.dialog.OptionPickerDialog;
import app.network.ApiClient;
import app.picker.AddressPickerPopup;
import app.camera.AuthFlowNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPart3Activity extends BaseActivity {

    /**
     * Loading panel; a returned load hides it, and a failed load switches it to its error state
     * with the retry control.
     */
    public View loadPartView;

    public PickerItem monthlyIncomePicker;
    public PickerItem educationPicker;
    public PickerItem jobCategoryPicker;
    public PickerItem regionPicker;
    public InputItem companyNameItem;
    public InputItem companyPhoneItem;
    public InputItem companyAddressItem;
    public InputItem salaryDateItem;
    public InputItem residenceBookletItem;
    public InputItem emailItem;
    public InputItem facebookItem;
    public InputItem familyAddressItem;
    public View submitLoadPartView;

    /**
     * Created lazily by showPicker and then reused for all three option pickers, so its selection
     * callback is attached only once.
     */
    public OptionPickerDialog pickerDialog = null;

    public AddressPickerPopup addressPicker = null;

    /**
     * Option lists for the three pickers; empty until a load succeeds, and each list is replaced
     * as a whole rather than appended to when its options arrive.
     */
    public List<ValueBean> monthlyIncomeOptions = new ArrayList<>();
    public List<ValueBean> jobCategoryOptions = new ArrayList<>();
    public List<ValueBean> educationOptions = new ArrayList<>();

    /**
     * Current picker choices; each one points at an element of the matching options list whose
     * text matched the stored answer.
     */
    public ValueBean selectedIncome = null;
    public ValueBean selectedEducation = null;
    public ValueBean selectedJobCategory = null;
    /**
     * The four region levels, from province down to town; updateRegionText nulls all of them
     * whenever any one is missing.
     */
    public ValueBean selectedProvince;
    public ValueBean selectedCity;
    public ValueBean selectedArea;
    public ValueBean selectedTown;

    /**
     * Last fully parsed answers; it starts with every field null, so the inputs show nothing until
     * a load succeeds.
     */
    public UserDetail userDetail = new UserDetail();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_auth_part3_layout);

        submitLoadPartView = this.findViewById(R.id.submit_load_part);

        loadPartView = this.findViewById(R.id.load_part);
        // The retry control sits inside the loading panel, which onError makes visible.
        loadPartView.findViewById(R.id.load_retry).setOnClickListener(new AuthPart3RetryListener(this));

        companyNameItem = (InputItem) this.findViewById(R.id.input_item1);
        companyPhoneItem = (InputItem) this.findViewById(R.id.input_item2);
        companyAddressItem = (InputItem) this.findViewById(R.id.input_item3);
        salaryDateItem = (InputItem) this.findViewById(R.id.input_item4);
        residenceBookletItem = (InputItem) this.findViewById(R.id.input_item5);
        emailItem = (InputItem) this.findViewById(R.id.input_item6);
        facebookItem = (InputItem) this.findViewById(R.id.input_item7);
        familyAddressItem = (InputItem) this.findViewById(R.id.input_item8);

        // Phone and salary date accept digits only, and the length filter caps the salary date at
        // two characters, so "25" is accepted and a third digit is dropped.
        companyPhoneItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER );
        salaryDateItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER );
        salaryDateItem.getEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
        emailItem.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


        monthlyIncomePicker = (PickerItem) this.findViewById(R.id.picker_item1);
        educationPicker = (PickerItem) this.findViewById(R.id.picker_item2);
        jobCategoryPicker = (PickerItem) this.findViewById(R.id.picker_item3);
        regionPicker = (PickerItem) this.findViewById(R.id.picker_item4);

        // Each picker has its own listener holding this activity; the region picker uses an
        // address-area listener instead of an option listener.
        monthlyIncomePicker.setOnClickListener(new AuthPart3IncomePickerClick(this));
        educationPicker.setOnClickListener(new AuthPart3EducationPickerClick(this));
        jobCategoryPicker.setOnClickListener(new AuthPart3JobCategoryPickerClick(this));
        regionPicker.setOnClickListener(new OpenAreaPickerListener(this));

        this.findViewById(R.id.submit).setOnClickListener(new SubmitJobInfoListener(this));

        // The request starts only after every view and listener is bound, because its callbacks
        // write straight into these views.
        loadUserDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Plain holder for one user's answers as strings; any key that is absent or JSON null in the
     * response leaves its field null.
     */
    public static class UserDetail {
        public String monthlyIncome;
        public String educationDegree;
        public String jobCategory;

        public String companyName;
        public String companyPhone;
        public String companyAddress;
        public String salaryDate;
        public String residenceBookletAccount;
        public String email;
        public String facebookAccount;
        public String familyProvince;
        public String familyCity;
        public String familyArea;
        public String familyTown;
        public String familyDetailAddress;
    }

    /*
    * 载入用户之前提交的信息
    * */
    public final void loadUserDetail() {
        // The request body names the auth step; in the extended flow it also carries apply_type
        // "driver".
        JSONObject postJSON = new JSONObject();
        try {
            postJSON.put("auth_code", "job_auth");
            if (AuthFlowNavigator.extendedFlow) {
                postJSON.put("apply_type", "driver");
            }
        } catch (JSONException e) {

        }

        ApiClient.post("/user/get_user_detail_info", postJSON.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The panel is hidden before the null check, so a null response still ends the
                // loading state and leaves the form empty.
                loadPartView.setVisibility(View.GONE);

                if (response == null)
                    return;

                JSONObject options = null;

                UserDetail detail = new UserDetail();
                try {
                    // A missing "ret" or a field of the wrong type throws into the catch. The view
                    // updates after the try still run, using whatever state was set before the
                    // failure.
                    JSONObject ret = response.getJSONObject("ret");
                    detail.companyName = ret.isNull("company_name") ? null : ret.getString("company_name");
                    detail.companyAddress = ret.isNull("company_address") ? null : ret.getString("company_address");
                    detail.companyPhone = ret.isNull("company_phone") ? null : ret.getString("company_phone");
                    detail.monthlyIncome = ret.isNull("monthly_income") ? null : ret.getString("monthly_income");
                    detail.salaryDate = ret.isNull("get_salary_date") ? null : ret.getString("get_salary_date");
                    detail.residenceBookletAccount = ret.isNull("residence_booklet_account") ? null : ret.getString("residence_booklet_account");
                    detail.educationDegree = ret.isNull("education_degree") ? null : ret.getString("education_degree");
                    detail.jobCategory = ret.isNull("job_category") ? null : ret.getString("job_category");

                    detail.email = ret.isNull("email") ? null : ret.getString("email");
                    detail.facebookAccount = ret.isNull("facebook_account") ? null : ret.getString("facebook_account");
                    detail.familyProvince = ret.isNull("family_province") ? null : ret.getString("family_province");
                    detail.familyCity = ret.isNull("family_city") ? null : ret.getString("family_city");
                    detail.familyArea = ret.isNull("family_area") ? null : ret.getString("family_area");
                    detail.familyTown = ret.isNull("family_town") ? null : ret.getString("family_town");
                    detail.familyDetailAddress = ret.isNull("family_detail_address") ? null : ret.getString("family_detail_address");
                    // Assigned only after every field above has parsed, so a failure earlier
                    // leaves the previous userDetail in place.
                    userDetail = detail;

                    // An empty province clears all four levels. Otherwise each level is wrapped
                    // with a fixed first argument and the stored name as its value, so stored
                    // names "A", "B", "C", "D" are later shown as "A B C D".
                    if (TextUtils.isEmpty(detail.familyProvince)) {
                        selectedProvince = selectedCity = selectedArea = selectedTown = null;
                    } else {
                        selectedProvince = new ValueBean("0", detail.familyProvince);
                        selectedCity = new ValueBean("1", detail.familyCity);
                        selectedArea = new ValueBean("2", detail.familyArea);
                        selectedTown = new ValueBean("3", detail.familyTown);
                    }

                    // Each option group is a JSON object whose keys and values become ValueBean
                    // pairs. Without "options" the lists keep their old contents, while a present
                    // "options" whose group is null yields an empty list for that group.
                    options = ret.isNull("options") ? null : ret.getJSONObject("options");
                    if (options != null) {
                        JSONObject monthlyIncomeOptionsJSON = options.isNull("monthly_income") ? null : options.getJSONObject("monthly_income");
                        List<ValueBean> monthlyIncomeOptions = new ArrayList<>();
                        if (monthlyIncomeOptionsJSON != null) {
                            Iterator<String> keys = monthlyIncomeOptionsJSON.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = monthlyIncomeOptionsJSON.getString(key);
                                ValueBean valueBean = new ValueBean(key, value);
                                monthlyIncomeOptions.add(valueBean);
                                // The match compares the option text, not the key, ignoring case.
                                // With options {"1":"X","2":"Y"} and a stored "y", the "2"/"Y"
                                // bean is chosen. If several texts match, the last one iterated
                                // wins, and a null stored answer matches nothing.
                                if (valueBean.value.equalsIgnoreCase(detail.monthlyIncome)) {
                                    selectedIncome = valueBean;
                                }
                            }
                        }
                        // The outer-class qualifier is needed because the local list of the same
                        // name shadows the field.
                        AuthPart3Activity.this.monthlyIncomeOptions = monthlyIncomeOptions;
                    }

                    if (options != null) {
                        // Same parse as for income, but the option keys are "job_category_options"
                        // and "education_degree_options" rather than the answer names.
                        JSONObject jobCategoryOptionsJSON = options.isNull("job_category_options") ? null : options.getJSONObject("job_category_options");
                        List<ValueBean> jobCategoryOptions = new ArrayList<>();
                        if (jobCategoryOptionsJSON != null) {
                            Iterator<String> keys = jobCategoryOptionsJSON.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = jobCategoryOptionsJSON.getString(key);
                                ValueBean valueBean = new ValueBean(key, value);
                                jobCategoryOptions.add(valueBean);
                                if (valueBean.value.equalsIgnoreCase(detail.jobCategory)) {
                                    selectedJobCategory = valueBean;
                                }
                            }
                        }
                        AuthPart3Activity.this.jobCategoryOptions = jobCategoryOptions;
                    }


                    if (options != null) {
                        JSONObject educationOptionsJSON = options.isNull("education_degree_options") ? null : options.getJSONObject("education_degree_options");
                        List<ValueBean> educationOptions = new ArrayList<>();
                        if (educationOptionsJSON != null) {
                            Iterator<String> keys = educationOptionsJSON.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = educationOptionsJSON.getString(key);
                                ValueBean valueBean = new ValueBean(key, value);
                                educationOptions.add(valueBean);
                                if (valueBean.value.equalsIgnoreCase(detail.educationDegree)) {
                                    selectedEducation = valueBean;
                                }
                            }
                        }
                        AuthPart3Activity.this.educationOptions = educationOptions;
                    }


                } catch (JSONException e) {
                    //donothing
                }

                // The inputs read userDetail rather than the local detail, so after a parse
                // failure they show the last fully parsed answers.
                companyNameItem.setContent(userDetail.companyName);
                companyPhoneItem.setContent(userDetail.companyPhone);
                companyAddressItem.setContent(userDetail.companyAddress);
                salaryDateItem.setContent(userDetail.salaryDate);
                residenceBookletItem.setContent(userDetail.residenceBookletAccount);
                emailItem.setContent(userDetail.email);
                facebookItem.setContent(userDetail.facebookAccount);
                familyAddressItem.setContent(userDetail.familyDetailAddress);

                // Each picker receives its matched ValueBean, or null when nothing matched.
                monthlyIncomePicker.setContent(selectedIncome);
                educationPicker.setContent(selectedEducation);
                jobCategoryPicker.setContent(selectedJobCategory);

                // This call also normalises region selections that arrived only partly filled.
                updateRegionText();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(AuthPart3Activity.this, message, Toast.LENGTH_SHORT).show();

                //如果载入失败，显示重试界面
                loadPartView.setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                // Switches the panel from its spinner to its error view, so the retry control
                // bound in onCreate can be reached.
                loadPartView.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    /**
     * 弹出输入选择器
     *
     */
    public final void showPicker(int pickerId) {
        if (pickerDialog == null) {
            pickerDialog = new OptionPickerDialog(this);
            pickerDialog.listener = new PickerSelectCallback(AuthPart3Activity.this);
        }

        List<ValueBean> options = null;
        // Ids 1, 2 and 3 pick the income, education and job-category lists; any other id passes
        // null options to the dialog.
        switch (pickerId) {
            case 1:
                options = monthlyIncomeOptions;
                break;
            case 2:
                options = educationOptions;
                break;
            case 3:
                options = jobCategoryOptions;
                break;
        }
        pickerDialog.setOptions(options, pickerId);
        pickerDialog.show();
    }

    /**
     * 更新UI上显示的地区信息
     */
    public final void updateRegionText() {
        // Any missing level, or an empty province name, resets all four levels to null and clears
        // the text, so a partial region is never shown.
        if (selectedProvince == null || selectedCity == null || selectedArea == null || selectedTown == null || TextUtils.isEmpty(selectedProvince.value)) {
            selectedProvince = selectedCity = selectedArea = selectedTown = null;
            regionPicker.setContent("");
            return;
        }

        // Levels are joined by single spaces with the province first; for example "A", "B", "C",
        // "D" gives "A B C D".
        String regionText = selectedProvince.value + " " + selectedCity.value + " " + selectedArea.value + " " + selectedTown.value;
        regionPicker.setContent(regionText);
    }
}

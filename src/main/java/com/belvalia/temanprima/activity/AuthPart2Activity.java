/*
 * Runs the emergency-contact step of the same application flow: two contacts, each with a name, a
 * numeric phone number and a relationship chosen from a picker. On creation it posts to
 * /user/get_user_detail_info with auth_code emergency_contact_auth, stores the six contact strings
 * and two option lists from the reply, and fills the form. A relationship option is preselected
 * when its display value matches the stored relationship. showRelationshipPicker reuses one
 * OptionPickerDialog for both pickers and chooses the list by type, while retry, the pickers and
 * submit use listener objects built with this activity.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.base.BaseActivity;
import app.camera.AuthFlowNavigator;
import app.click.AuthPart2PickerListener;
import app.click.AuthPart2RetryListener;
import app.click.AuthPart2Relationship1PickerClick;
import app.click.AuthPart2Relationship2PickerClick;
import app.click.AuthPart2SubmitListener;
import app.dialog.OptionPickerDialog;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPart2Activity extends BaseActivity {
    public View loadPart, submitLoadPart;
    public InputItem contacter1NameItem, contacter1PhoneItem, contacter2NameItem, contacter2PhoneItem;
    public PickerItem contacter1RelationshipPicker, contacter2RelationshipPicker;
    public String contacter1Name, contacter1Phone, contacter1Relationship, contacter2Name, contacter2Phone, contacter2Relationship;
    public OptionPickerDialog pickerDialog = null;
    /**
     * Set only when an option's value matches the stored relationship, so a reload that finds no
     * match leaves the previous bean in place.
     */
    public ValueBean selectedRelationship1, selectedRelationship2;
    /**
     * Null until a reply carries an options object, after which each is replaced by a new list
     * that may be empty.
     */
    public List<ValueBean> relationshipOptions1 = null;
    public List<ValueBean> relationshipOptions2 = null;

    // Init UI components and load data on activity create
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_auth_part2_layout);

        submitLoadPart = findViewById(R.id.submit_load_part);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new AuthPart2RetryListener(this));
        contacter1NameItem = findViewById(R.id.input_item1);
        contacter1PhoneItem = findViewById(R.id.input_item2);
        contacter2NameItem = findViewById(R.id.input_item3);
        contacter2PhoneItem = findViewById(R.id.input_item4);
        // Both phone fields accept digits only; unlike age on the identity screen, no length limit
        // is set.
        contacter1PhoneItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        contacter2PhoneItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        contacter1RelationshipPicker = findViewById(R.id.picker_item1);
        contacter2RelationshipPicker = findViewById(R.id.picker_item2);
        contacter1RelationshipPicker.setOnClickListener(new AuthPart2Relationship1PickerClick(this));
        contacter2RelationshipPicker.setOnClickListener(new AuthPart2Relationship2PickerClick(this));
        findViewById(R.id.submit).setOnClickListener(new AuthPart2SubmitListener(this));
        // Loading starts only after every view is bound, because the reply callbacks write into
        // these views.
        this.loadContactDetail();
    }

    // Load contact detail info from API
    public final void loadContactDetail() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("auth_code", "emergency_contact_auth");
            if (AuthFlowNavigator.extendedFlow == true) {
                // When the extended flow flag is set, the request also carries apply_type
                // "driver".
                obj.put("apply_type", "driver");
            }
        } catch (JSONException e) {
        }
        ApiClient.post("/user/get_user_detail_info", obj.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The loading view is hidden before the null check, so a null result leaves the
                // form empty with no error view.
                loadPart.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }

                // A JSONException shows the error view with its retry, and the display code below
                // is skipped.
                try {
                    JSONObject ret = result.getJSONObject("ret");
                    // The contact fields sit directly under ret rather than in a nested object;
                    // isNull also covers missing keys, which leave the field null.
                    contacter1Name = (ret.isNull("contacter_01_name") ? null : ret.getString("contacter_01_name"));
                    contacter1Phone = (ret.isNull("contacter_01_phone") ? null : ret.getString("contacter_01_phone"));
                    contacter1Relationship = (ret.isNull("contacter_01_relationship") ? null : ret.getString("contacter_01_relationship"));

                    contacter2Name = (ret.isNull("contacter_02_name") ? null : ret.getString("contacter_02_name"));
                    contacter2Phone = (ret.isNull("contacter_02_phone") ? null : ret.getString("contacter_02_phone"));
                    contacter2Relationship = (ret.isNull("contacter_02_relationship") ? null : ret.getString("contacter_02_relationship"));

                    JSONObject options = (ret.isNull("options") ? null : ret.getJSONObject("options"));
                    // When options is absent, neither list is touched, and both keep their earlier
                    // value, which is null on first load.
                    JSONObject option1 = (options != null ? (options.isNull("contacter_01_relationship") ? null : options.getJSONObject("contacter_01_relationship")) : null);
                    if (options != null) {
                        List<ValueBean> list1 = new ArrayList<>();
                        if (option1 != null) {
                            Iterator<String> iterator1 = option1.keys();
                            while (iterator1.hasNext()) {
                                String key = iterator1.next();
                                String string = option1.getString(key);
                                ValueBean bean = new ValueBean(key, string);
                                list1.add(bean);
                                // For example, with options {"k":"v"} and
                                // contacter_01_relationship "v", the bean (k, v) becomes the
                                // preselected choice; a null stored relationship never matches.
                                if (bean.value.equals(contacter1Relationship)) {
                                    selectedRelationship1 = bean;
                                }
                            }
                        }
                        relationshipOptions1 = list1;
                    }
                    if (options != null) {
                        JSONObject option2 = (options.isNull("contacter_02_relationship") ? null : options.getJSONObject("contacter_02_relationship"));
                        List<ValueBean> list2 = new ArrayList<>();
                        if (option2 != null) {
                            Iterator<String> iterator2 = option2.keys();
                            while (iterator2.hasNext()) {
                                String key = iterator2.next();
                                String string = option2.getString(key);
                                ValueBean bean = new ValueBean(key, string);
                                list2.add(bean);
                                if (bean.value.equals(contacter2Relationship)) {
                                    selectedRelationship2 = bean;
                                }
                            }
                        }
                        relationshipOptions2 = list2;
                    }
                } catch (JSONException e) {
                    onError(getString(R.string.load_error));
                    return;
                }

                // Display all info after loading

                contacter1NameItem.setContent(contacter1Name);
                contacter1PhoneItem.setContent(contacter1Phone);
                contacter2NameItem.setContent(contacter2Name);
                contacter2PhoneItem.setContent(contacter2Phone);

                // A picker receives null when no option matched, which is the case on first load
                // without a stored relationship.
                contacter1RelationshipPicker.setContent(selectedRelationship1);
                contacter2RelationshipPicker.setContent(selectedRelationship2);
            }

            @Override
            public void onError(String errMsg) {
                Toast.makeText(AuthPart2Activity.this, errMsg, Toast.LENGTH_SHORT).show();
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    // Show relationship option picker dialog
    public final void showRelationshipPicker(int type) {
        // The dialog is created once and kept for the life of the activity, and its listener is
        // attached only at creation.
        if (this.pickerDialog == null) {
            pickerDialog = new OptionPickerDialog(this);
            pickerDialog.listener = new AuthPart2PickerListener(this);
        }

        List<ValueBean> options = null;
        // Type 1 or 2 picks the first or second contact's list; any other value passes a null
        // list.
        if (type == 1) {
            options = relationshipOptions1;
        } else if (type == 2) {
            options = relationshipOptions2;
        }

        // The type is passed along with the list, so the one dialog serves both relationship
        // pickers.
        pickerDialog.setOptions(options, type);
        pickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

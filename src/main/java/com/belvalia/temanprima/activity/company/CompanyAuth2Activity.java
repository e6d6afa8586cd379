/*
 * A form for two emergency contacts, each with a name, a phone number and a relationship picked
 * from options sent by the server. onCreate binds the views, hands this activity to the retry,
 * picker and submit listeners, and then calls loadContactInfo. That method fetches the saved
 * contacts and both option lists, picks out the saved relationships and fills the form. Both
 * relationship fields share one OptionPickerDialog, and showRelationshipPicker passes it the field
 * number along with that field's options.
 */
package com.belvalia.temanprima.activity.company;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.listeners.company.Auth2RetryClick;
import app.listeners.company.Auth2Relationship1PickerClick;
import app.listeners.company.Auth2Relationship2PickerClick;
import app.listeners.company.ContactSubmitClickListener;
import app.listeners.company.RelationshipPickedListener;
import app.network.ApiClient;
import app.dialog.OptionPickerDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Company亲友认证页
 */

public class CompanyAuth2Activity extends Activity {
    public View loadPart;
    public View submitLoadPart;
    public InputItem contact1NameItem;
    public InputItem contact1PhoneItem;
    public PickerItem relationship1Item;
    public InputItem contact2NameItem;
    public InputItem contact2PhoneItem;
    public PickerItem relationship2Item;

    public String contact1Name;
    public String contact2Name;

    public String contact1Phone;
    public String contact2Phone;

    public String contact1Relationship;
    public String contact2Relationship;

    /**
     * Set only when an option's value text equals the loaded relationship; stays null when none
     * matches.
     */
    public ValueBean relationship1Value;
    public ValueBean relationship2Value;

    /**
     * Created on the first picker request and reused for both fields after that.
     */
    public OptionPickerDialog dialog = null;

    /**
     * Stay null until a response carries "options"; before then, showRelationshipPicker passes
     * null to setOptions.
     */
    public List<ValueBean> relationship1Options = null;
    public List<ValueBean> relationship2Options = null;

    /**
     * Posts {"auth_code":"emergency_contact_auth","apply_type":"company"}; put with non-null keys
     * and string values does not throw, so the empty catch only satisfies the checked exception.
     */
    public final void loadContactInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("auth_code", "emergency_contact_auth");
            object.put("apply_type", "company");
        }catch (JSONException e) {}

        ApiClient.post("/user/get_user_detail_info", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The panel is hidden before parsing, so a null result leaves an empty form and
                // shows no error.
                loadPart.setVisibility(View.GONE);
                if (result == null)
                    return;
                // A JSONException, such as a missing "ret" or an "options" value that is not an
                // object, stops parsing, but the views below are still filled with whatever was
                // read.
                try {
                    JSONObject ret = result.getJSONObject("ret");
                    // isNull is true for an absent key and for JSON null, so both cases store Java
                    // null instead of throwing.
                    contact1Name = ret.isNull("contacter_01_name") ? null : ret.getString("contacter_01_name");
                    contact1Phone = ret.isNull("contacter_01_phone") ? null : ret.getString("contacter_01_phone");
                    contact1Relationship = ret.isNull("contacter_01_relationship") ? null : ret.getString("contacter_01_relationship");

                    contact2Name = ret.isNull("contacter_02_name") ? null : ret.getString("contacter_02_name");
                    contact2Phone = ret.isNull("contacter_02_phone") ? null : ret.getString("contacter_02_phone");
                    contact2Relationship = ret.isNull("contacter_02_relationship") ? null : ret.getString("contacter_02_relationship");

                    JSONObject options = ret.isNull("options") ? null : ret.getJSONObject("options");
                    if (options != null) {
                        JSONObject relationOptions1 = options.isNull("contacter_01_relationship") ? null : options.getJSONObject("contacter_01_relationship");
                        List<ValueBean> beans = new ArrayList<>();
                        if (relationOptions1 != null) {
                            // One ValueBean per key, in the object's key order; bean.value is
                            // compared with the saved relationship, and if two options share that
                            // text the later one wins.
                            Iterator<String> keys = relationOptions1.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = relationOptions1.getString(key);
                                ValueBean bean = new ValueBean(key, value);
                                beans.add(bean);
                                if (bean.value.equals(contact1Relationship)) {
                                    relationship1Value = bean;
                                }
                            }
                        }

                        // Assigned even when the sub-object is absent, which leaves an empty list
                        // rather than null.
                        relationship1Options = beans;
                    }

                    if (options != null) {
                        // Same steps for the second contact, using its own option object and saved
                        // relationship.
                        JSONObject relationOptions2 = options.isNull("contacter_02_relationship") ? null : options.getJSONObject("contacter_02_relationship");
                        List<ValueBean> beans = new ArrayList<>();
                        if (relationOptions2 != null) {
                            Iterator<String> keys = relationOptions2.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = relationOptions2.getString(key);
                                ValueBean bean = new ValueBean(key, value);
                                beans.add(bean);
                                if (bean.value.equals(contact2Relationship)) {
                                    relationship2Value = bean;
                                }
                            }
                        }

                        relationship2Options = beans;
                    }
                }catch (JSONException e) {}

                // Any field the response lacked is passed to setContent as null.
                contact1NameItem.setContent(contact1Name);
                contact1PhoneItem.setContent(contact1Phone);
                contact2NameItem.setContent(contact2Name);
                contact2PhoneItem.setContent(contact2Phone);

                relationship1Item.setContent(relationship1Value);
                relationship2Item.setContent(relationship2Value);
            }

            @Override
            public void onError(String errorMsg) {
                // Puts the panel back with the error item and its retry button in place of the
                // spinner.
                Toast.makeText(CompanyAuth2Activity.this, errorMsg, Toast.LENGTH_SHORT).show();
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    /**
     * type 1 or 2 selects that contact's options and is passed on to the dialog; any other type
     * passes null options.
     */
    public final void showRelationshipPicker(int type) {
        if (dialog == null) {
            dialog = new OptionPickerDialog(this);
            // Bound once, when the dialog is created, to this activity.
            dialog.listener = new RelationshipPickedListener(this);
        }

        List<ValueBean> beans = null;
        if (type == 1) {
            beans = relationship1Options;
        }else if (type == 2) {
            beans = relationship2Options;
        }

        dialog.setOptions(beans, type);
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);

        setContentView(R.layout.activity_company_auth2);
        submitLoadPart = findViewById(R.id.submit_load_part);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new Auth2RetryClick(this));
        contact1NameItem = findViewById(R.id.input_item1);
        contact1PhoneItem = findViewById(R.id.input_item2);
        contact2NameItem = findViewById(R.id.input_item3);
        contact2PhoneItem = findViewById(R.id.input_item4);

        // Number-only input for both phone fields.
        contact1PhoneItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        contact2PhoneItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        relationship1Item = findViewById(R.id.picker_item1);
        relationship2Item = findViewById(R.id.picker_item2);

        relationship1Item.setOnClickListener(new Auth2Relationship1PickerClick(this));
        relationship2Item.setOnClickListener(new Auth2Relationship2PickerClick(this));

        findViewById(R.id.submit).setOnClickListener(new ContactSubmitClickListener(this));
        // Runs last because its callbacks write into every view bound above.
        loadContactInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

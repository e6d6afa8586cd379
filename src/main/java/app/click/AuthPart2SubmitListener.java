/*
 * Checks the two emergency contacts entered on the activity and, when every check passes, posts
 * them to the server; otherwise it shows one toast for the first problem found. The checks run in
 * a fixed order: contact 1 relationship, name and phone, then the same three for contact 2, and
 * last that the two phones differ. Only the success branch returns early, and every failing branch
 * sets the toast text and falls through to the single Toast call at the end. AuthPart2Callback
 * handles the server reply.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart2Activity;
import com.belvalia.temanprima.bean.ValueBean;

import app.network.ApiClient;

import app.util.HtmlTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthPart2SubmitListener implements View.OnClickListener {
    public final AuthPart2Activity activity;

    @Override
    public final void onClick(View view) {
        // Overwritten by whichever check fails first; the success branch returns before the toast,
        // so this text is only shown after a failed check.
        String toast = "";
        ValueBean relationship1 = activity.contacter1RelationshipPicker.getContent();
        if (relationship1 == null) {
            toast = activity.getString(R.string.picker_relationship1_tip);
        } else {
            String contact1Name = activity.contacter1NameItem.getContent();
            if (TextUtils.isEmpty(contact1Name)) {
                toast = activity.getString(R.string.input_contact_name_tip);
            } else {
                String contact1Phone = activity.contacter1PhoneItem.getContent();
                if (TextUtils.isEmpty(contact1Phone)) {
                    toast = activity.getString(R.string.input_contact1_phone_tip);
                } else {
                    ValueBean relationship2 = activity.contacter2RelationshipPicker.getContent();
                    if (relationship2 == null) {
                        toast = activity.getString(R.string.picker_relationship2_tip);
                    } else {
                        String contact2Name = activity.contacter2NameItem.getContent();
                        if (TextUtils.isEmpty(contact2Name)) {
                            toast = activity.getString(R.string.input_contact_name_tip);
                        } else {
                            String contact2Phone = activity.contacter2PhoneItem.getContent();
                            if (TextUtils.isEmpty(contact2Phone)) {
                                toast = activity.getString(R.string.input_contact2_phone_tip);
                            } else if (contact1Phone.equals(contact2Phone)) {
                                toast = activity.getString(R.string.input_contact_phone_diff_tip);
                            } else {
                                // The helper takes the submit loading view and 0 and returns the
                                // JSON object that the fields below are put into.
                                JSONObject req = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPart,0);
                                try {
                                    req.put("auth_code", "emergency_contact_auth");
                                    req.put("contacter_01_name", contact1Name);
                                    // Both relationship fields send the picked item's key, not its
                                    // displayed value.
                                    req.put("contacter_01_relationship", relationship1.key);
                                    req.put("contacter_01_phone", contact1Phone);
                                    req.put("contacter_02_name", contact2Name);
                                    req.put("contacter_02_relationship", relationship2.key);
                                    req.put("contacter_02_phone", contact2Phone);
                                } catch (JSONException ignored) {
                                }
                                // The last argument is passed as false; the reply goes to
                                // AuthPart2Callback bound to this activity.
                                ApiClient.post("/user/update_user_detail_info", req.toString(), new AuthPart2Callback(activity), false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }

    public AuthPart2SubmitListener(AuthPart2Activity activity) {
        this.activity = activity;
    }
}

/*
 * Validates and submits the two emergency contacts on the second company verification screen.
 * Fields are checked in screen order: relationship, name and phone for contact 1, then the same
 * for contact 2. The first gap shows its own toast and ends the click with nothing sent. Only when
 * all six are filled and the two phones differ is the request built and posted, with
 * CompanyAuth2SubmitCallback handling the reply.
 */
package app.listeners.company;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyAuth2Activity;
import com.belvalia.temanprima.bean.ValueBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.util.HtmlTextUtils;

public final class ContactSubmitClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final CompanyAuth2Activity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public ContactSubmitClickListener(CompanyAuth2Activity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        //联系人1关系
        ValueBean relationship1 = activity.relationship1Item.getContent();
        // A null pick for the relationship stops here, before any text field is read.
        if (null == relationship1) {
            Toast.makeText(activity, activity.getString(R.string.picker_relationship1_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //联系人1姓名
        String contact1Name = activity.contact1NameItem.getContent();
        // TextUtils.isEmpty treats both null and "" as missing, so text made only of spaces still
        // passes this check.
        if (TextUtils.isEmpty(contact1Name)) {
            Toast.makeText(activity, activity.getString(R.string.input_contact_name_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //联系人1电话
        String contact1Phone = activity.contact1PhoneItem.getContent();
        if (TextUtils.isEmpty(contact1Phone)) {
            Toast.makeText(activity, activity.getString(R.string.input_contact1_phone_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //联系人2类型
        ValueBean relationship2 = activity.relationship2Item.getContent();
        if (null == relationship2) {
            Toast.makeText(activity, activity.getString(R.string.picker_relationship2_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //联系人2姓名
        String contact2Name = activity.contact2NameItem.getContent();
        if (TextUtils.isEmpty(contact2Name)) {
            Toast.makeText(activity, activity.getString(R.string.input_contact_name_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //联系人2电话
        String contact2Phone = activity.contact2PhoneItem.getContent();
        if (TextUtils.isEmpty(contact2Phone)) {
            Toast.makeText(activity, activity.getString(R.string.input_contact2_phone_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //两个联系人电话不能相同
        if (contact1Phone.equals(contact2Phone)) {
            Toast.makeText(activity, activity.getString(R.string.input_contact_phone_diff_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //准备请求参数
        JSONObject req = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPart, View.VISIBLE);
        try {
            req.put("auth_code", "emergency_contact_auth");
            req.put("contacter_01_name", contact1Name);
            // Each relationship is sent as the key field of the picked ValueBean.
            req.put("contacter_01_relationship", relationship1.key);
            req.put("contacter_01_phone", contact1Phone);
            req.put("contacter_02_name", contact2Name);
            req.put("contacter_02_relationship", relationship2.key);
            req.put("contacter_02_phone", contact2Phone);
        } catch (JSONException e) {/*ignore*/}

        ApiClient.post("/user/update_user_detail_info", req.toString(), new CompanyAuth2SubmitCallback(activity), false);
    }

}

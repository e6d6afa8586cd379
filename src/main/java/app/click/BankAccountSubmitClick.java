/*
 * Checks and submits the bank account form. A missing bank or an empty account number shows a
 * toast and stops. Otherwise the submit overlay is shown and a JSON body with bank name, bank id
 * and account number is posted. The rechange flag picks both the extra field and the path: the
 * auth step sends auth_code to the user-detail update, while a rechange sends order_no to the
 * bank-account upload. AuthPart5ResultCallback handles the reply.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart5Activity;
import com.belvalia.temanprima.bean.ValueBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankAccountSubmitClick implements View.OnClickListener {
   public final AuthPart5Activity activity;

   public BankAccountSubmitClick(AuthPart5Activity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AuthPart5Activity bankActivity = this.activity;
      ValueBean bank = bankActivity.bankPicker.getContent();
      if(bank == null) {
         Toast.makeText(bankActivity, bankActivity.getString(R.string.picker_bank_tip), Toast.LENGTH_SHORT).show();
         return;
      }

      String accountNo = bankActivity.accountInput.getContent();
      if(TextUtils.isEmpty(accountNo)) {
         Toast.makeText(bankActivity, bankActivity.getString(R.string.input_bank_tip), Toast.LENGTH_SHORT).show();
         return;
      }

      // Shown only after both checks pass, so a rejected form never leaves the overlay on.
      bankActivity.submitLoadPart.setVisibility(View.VISIBLE);
      JSONObject params = new JSONObject();
      try {
         if(!bankActivity.rechange) {
            params.put("auth_code", "bank_auth");
         }
         else {
            params.put("order_no", bankActivity.orderNo);
         }

         params.put("bank_name", bank.value);
         params.put("bank_id", bank.key);
         params.put("account_no", accountNo);
      }
      catch(JSONException e) {
      }

      // The default path goes with the auth_code body above and the override goes with the
      // order_no body, so both branches must keep using the same rechange flag.
      String path = "/user/update_user_detail_info";
      if(bankActivity.rechange) {
         path = "/user/upload_bank_account";
      }

      ApiClient.post(path, params.toString(), new AuthPart5ResultCallback(bankActivity), false);
   }
}

/*
 * Validates the job and contact form on the third auth screen and submits it. Checks run in a
 * fixed chain: company name, phone, address, income, pay date, booklet, education, job category,
 * email, email format, Facebook, region and detail address. The first gap sets tip to its message,
 * which is toasted; only when every field passes is the form sent to the user detail endpoint,
 * with AuthPart3ResultCallback handling the reply.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart3Activity;
import com.belvalia.temanprima.bean.ValueBean;
import app.network.ApiClient;
import app.util.HtmlTextUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料提交按钮
 */
public final class SubmitJobInfoListener implements View.OnClickListener {
    private final AuthPart3Activity activity;

    public SubmitJobInfoListener(AuthPart3Activity activity) {
        this.activity = activity;
    }

    /**
     * Each failing branch of the chain assigns tip before falling through to the toast, and the
     * success branch returns, so tip is always set where it is used.
     */
    @Override
    public void onClick(View v) {
        // 验证输入
        int tip;
        // 公司名
        String companyName = activity.companyNameItem.getContent();
        // TextUtils.isEmpty treats null and zero-length text alike, so an unread field and a blank
        // one both stop here; whitespace-only text passes.
        if (TextUtils.isEmpty(companyName)) {
            tip = R.string.input_company_name_tip;
        }
        // 公司电话
        else {
            // Each later check sits inside the else of the one before, so a field is read only
            // after all earlier ones pass.
            String companyPhone = activity.companyPhoneItem.getContent();
            if (TextUtils.isEmpty(companyPhone)) {
                tip = R.string.input_company_phone_tip;
            }
            // 公司地址
            else {
                String companyAddress = activity.companyAddressItem.getContent();
                if (TextUtils.isEmpty(companyAddress)) {
                    tip = R.string.input_company_address_tip;
                }
                // 月收入
                else {
                    // Picker fields return a ValueBean or null, so these checks are null tests
                    // rather than text tests.
                    ValueBean income = activity.monthlyIncomePicker.getContent();
                    if (null == income) {
                        tip = R.string.picker_income_tip;
                    }
                    // 发工资日期
                    else {
                        // Pay date and booklet are checked only for presence; their format is not
                        // checked here.
                        String payDate = activity.salaryDateItem.getContent();
                        if (TextUtils.isEmpty(payDate)) {
                            tip = R.string.input_salarydate_tip;
                        }
                        // 户口簿账号
                        else {
                            String booklet = activity.residenceBookletItem.getContent();
                            if (TextUtils.isEmpty(booklet)) {
                                tip = R.string.input_residencebooklet_account_tip;
                            }
                            // 教育程度
                            else {
                                ValueBean edu = activity.educationPicker.getContent();
                                if (null == edu) {
                                    tip = R.string.picker_edu_tip;
                                }
                                // 工作分类
                                else {
                                    ValueBean job = activity.jobCategoryPicker.getContent();
                                    if (null == job) {
                                        tip = R.string.picker_job_tip;
                                    }
                                    // Email
                                    else {
                                        String email = activity.emailItem.getContent();
                                        if (TextUtils.isEmpty(email)) {
                                            tip = R.string.input_email_tip;
                                        }
                                        // 验证邮箱格式
                                        else if (!Pattern.matches("^([a-zA-Z0-9._-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+", email)) {
                                            tip = R.string.input_email_error_tip;
                                        }
                                        // 脸谱
                                        else {
                                            String facebook = activity.facebookItem.getContent();
                                            if (TextUtils.isEmpty(facebook)) {
                                                tip = R.string.input_facebook_tip;
                                            }
                                            // 居住地址
                                            else if (null == activity.selectedProvince) {
                                                // Only the province is checked; city, area and town
                                                // are read below as stored together with it by
                                                // AreaSelectCallback.
                                                tip = R.string.picker_detail_address_tip;
                                            }
                                            // 详细地址
                                            else {
                                                // 详细居住地址
                                                String detailAddress = activity.familyAddressItem.getContent();
                                                // Detail address is checked last, after the region
                                                // is chosen, so a blank one still blocks the submit.
                                                if (TextUtils.isEmpty(detailAddress)) {
                                                    tip = R.string.input_detail_address_tip;
                                                } else {
                                                    // 提交资料
                                                    JSONObject json = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPartView, 0);
                                                    try {
                                                        // The fixed auth_code job_auth is sent with every
                                                        // submission from this form.
                                                        json.put("auth_code", "job_auth");
                                                        // 公司名，地址，电话
                                                        json.put("company_name", companyName);
                                                        json.put("company_address", companyAddress);
                                                        json.put("company_phone", companyPhone);
                                                        // 收入，发工资日期，户口簿账号
                                                        json.put("monthly_income", income.key);
                                                        json.put("get_salary_date", payDate);
                                                        json.put("residence_booklet_account", booklet);
                                                        // 教育程度，工作分类
                                                        json.put("education_degree", edu.key);
                                                        // Education and job category, like income above,
                                                        // send the picker item's key; the four address
                                                        // levels below send its value.
                                                        json.put("job_category", job.key);
                                                        // email 和 脸谱
                                                        json.put("email", email);
                                                        // Email and Facebook are sent as typed, the email
                                                        // having passed the format check.
                                                        json.put("facebook_account", facebook);
                                                        // 居住地址，省，市
                                                        json.put("family_province", activity.selectedProvince.value);
                                                        json.put("family_city", activity.selectedCity.value);
                                                        // 居住地区和镇名
                                                        json.put("family_area", activity.selectedArea.value);
                                                        json.put("family_town", activity.selectedTown.value);
                                                        // 详细居住地址
                                                        json.put("family_detail_address", detailAddress);
                                                    } catch (JSONException e) {
                                                        // 数据提交，不处理异常
                                                    }
                                                    // The return keeps control from reaching the error
                                                    // toast, whose tip is not set on this path.
                                                    ApiClient.post("/user/update_user_detail_info", json.toString(), new AuthPart3ResultCallback(activity), false);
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

        // 显示错误提示
        Toast.makeText(activity, activity.getString(tip), Toast.LENGTH_SHORT).show();
    }
}

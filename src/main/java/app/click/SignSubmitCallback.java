/*
 * Receives the result of an upload started from the signing screen; the code given at construction
 * tells which upload it was. Both outcomes hide the submit loader, and only when that code equals
 * selfiePictureType does the selfie state on SignActivity change.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.SignActivity;

import org.json.JSONObject;

import app.network.ApiClient;

public class SignSubmitCallback implements ApiClient.ApiCallback {

    /**
     * 活动上下文
     */
    public final SignActivity activity;

    /**
     * 请求对应的代码
     */
    public final int requestCode;

    /**
     * 构造函数
     * @param a 活动上下文
     * @param code 请求代码
     */
    public SignSubmitCallback(SignActivity a, int code) {
        this.activity = a;
        this.requestCode = code;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.submitLoadPart.setVisibility(View.GONE);

        // Only the upload whose code equals selfiePictureType is the selfie. Other uploads just hide the
        // loader.
        if (requestCode == activity.selfiePictureType) {
            activity.selfiePicture = null;
            activity.selfieUploaded = true;
        }
    }

    @Override
    public void onError(String msg) {
        activity.submitLoadPart.setVisibility(View.GONE);

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

        // A failed selfie upload drops the picture, clears the preview image and sets
        // selfieUploaded to false, so the screen shows no selfie and records none as sent.
        if (requestCode == activity.selfiePictureType) {
            activity.selfiePicture = null;
            activity.photoImage.setImageBitmap(null);
            activity.selfieUploaded = false;
        }
    }

}

package app.click;

import com.belvalia.temanprima.activity.SignActivity;

import app.imagecompress.ImageCompressTask;
import app.network.ApiClient;
import app.util.HtmlTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片加载回调
 */
public final class SignPhotoUploadCallback implements ImageCompressTask.CompressListener {
    private final SignActivity activity;

    public SignPhotoUploadCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompressed(ImageCompressTask.ImageResult imageResult) {
        // selfiePicture is the same object as imageResult, so its bitmap is cleared only after the view
        // has taken it.
        activity.selfiePicture = imageResult;
        activity.photoImage.setImageBitmap(imageResult.bitmap);
        activity.selfiePicture.bitmap = null;

        // 提交照片到服务器
        int photoType = activity.selfiePictureType;
        // photoType is read from selfiePictureType just above, so task is always selfiePicture here.
        ImageCompressTask.ImageResult task = activity.selfiePictureType == photoType ? activity.selfiePicture : null;
        // Nothing is sent when the compressed result has no base64 content.
        if (null == task || null == task.base64) {
            return;
        }

        JSONObject json = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPart, 0);
        try {
            json.put("picture_type", photoType);
            JSONObject file = new JSONObject();
            file.put("content", task.base64);
            file.put("extension", task.format);
            json.put("picture", file);
        } catch (JSONException e) {
            // 忽略错误
        }

        // SignSubmitCallback receives photoType together with the activity.
        ApiClient.post("/user/upload_photo", json.toString(), new SignSubmitCallback(activity, photoType), true);
    }
}

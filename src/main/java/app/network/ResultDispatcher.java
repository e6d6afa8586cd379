package app.network;

import android.content.Intent;

import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.application.MyApplication;

import app.camera.LoginStore;
import app.network.ApiClient.ApiCallback;

import org.json.JSONObject;

/**
 * Runs on the main thread via ApiClient.deliver. It applies a refreshed token, then reports the
 * result, then handles a forced logout.
 */
public final class ResultDispatcher implements Runnable {
    public final ApiCallback callback;
    public final int code;
    public final JSONObject json;
    public final String message;
    public final String token;

    @Override // java.lang.Runnable
    public final void run() {
        // The token is saved before the callback so any request the callback starts already
        // carries it.
        if (token != null) {
            LoginStore.loginInfo.loginToken = token;
            LoginStore.saveLogin();
        }
        if (message != null) {
            callback.onError(message);
        } else {
            callback.onSuccess(json);
        }
        // Either code clears the stored login after the callback has run, then restarts
        // MainActivity from the application, in a new task if none holds it. FLAG_ACTIVITY_CLEAR_TOP
        // drops activities above it.
        if (code == 10001 || code == 403) {
            LoginStore.clearLogin();
            Intent intent = new Intent(MyApplication.instance, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.instance.startActivity(intent);
        }
    }

    public ResultDispatcher(String token, String message, ApiCallback apiCallback, JSONObject json, int code) {
        this.token = token;
        this.message = message;
        this.callback = apiCallback;
        this.json = json;
        this.code = code;
    }
}

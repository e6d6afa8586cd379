package app.account;

import org.json.JSONObject;

import app.network.ApiClient;

/**
 * Both callbacks are empty, so the request's result is discarded.
 */
public class AppListUploadCallback implements ApiClient.ApiCallback {
    public AppListUploadCallback(HomeFragment homeFragment) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(JSONObject object) {
    }
}

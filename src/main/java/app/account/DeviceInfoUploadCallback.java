package app.account;

import org.json.JSONObject;

import app.network.ApiClient;

/**
 * Both callbacks are empty, so the request's result is discarded.
 */
public class DeviceInfoUploadCallback implements ApiClient.ApiCallback {
    public DeviceInfoUploadCallback(HomeFragment homeFragment) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(JSONObject object) {
    }
}

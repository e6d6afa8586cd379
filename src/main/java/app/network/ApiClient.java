/*
 * Sends JSON requests to the lending service over OkHttp and hands each outcome to an ApiCallback
 * on the main thread. post builds a fresh client per call with timeouts, an optional development
 * proxy and a set of device headers, then enqueues the request. OkHttp's callback thread passes
 * deliver either an error string or the raw body plus any returned token header. deliver parses
 * the body, lifts a server code and msg out of it, and posts a ResultDispatcher to mainHandler,
 * which stores the token and calls back.
 */
package app.network;

import android.os.Handler;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.application.MyApplication;

import app.camera.DevelopModeStore;
import app.camera.LoginStore;

import app.util.LocationUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Used as the body type for every POST; the Content-Type header added in post states the same
     * type.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by deliver on the application's main looper and reused for every later
     * result.
     */
    public static Handler mainHandler;

    public interface ApiCallback {
        void onError(String message);

        void onSuccess(JSONObject json);
    }

    /**
     * path is appended to the base URL: the lending.base.url system property when set, else the
     * built-in one. A null json leaves the request as a GET.
     * longReadTimeout raises only the read timeout, from 30 to 90 seconds.
     */
    public static void post(String path, String json, final ApiCallback apiCallback, boolean longReadTimeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (longReadTimeout) {
            builder.connectTimeout(30L, TimeUnit.SECONDS).readTimeout(90L, TimeUnit.SECONDS);
        } else {
            builder.connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS);
        }
        builder.writeTimeout(30L, TimeUnit.SECONDS).build();
        // The proxy is applied only when development settings exist with both an IP and a port;
        // the port string is parsed as a decimal integer.
        if (DevelopModeStore.info != null && DevelopModeStore.info.getProxyIp() != null && DevelopModeStore.info.getProxyPort() != null) {
            builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(DevelopModeStore.info.getProxyIp(), Integer.valueOf(DevelopModeStore.info.getProxyPort()).intValue())));
        }
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
            public final void log(String message) {
                // Log output is discarded.
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each call builds a new OkHttpClient from the builder, so timeout and proxy settings are
        // read again for every request.
        OkHttpClient client = builder.addInterceptor(httpLoggingInterceptor).build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Accept", "application/json").addHeader("Content-Type", "application/json").addHeader("device-type", "ANDROID").addHeader("language", MyApplication.instance.getString(R.string.language)).addHeader("country-code", MyApplication.instance.getString(R.string.country_code)).addHeader("version", LocationUtils.getVersionName(MyApplication.instance)).addHeader("version-code", String.valueOf(LocationUtils.getVersionCode(MyApplication.instance))).addHeader("app-name", MyApplication.instance.getString(R.string.app_name));
        // LoginStore.loginInfo must be set before any call; the token header is left out while
        // loginToken is null.
        String token = LoginStore.loginInfo.loginToken;
        if (token != null) {
            requestBuilder.addHeader("token", token);
        }
        requestBuilder.url(System.getProperty("lending.base.url", "https://api.lending.example/service").concat(String.valueOf(path)));
        if (json != null) {
            requestBuilder.post(RequestBody.create(jsonMediaType, json));
        }
        // enqueue returns at once and both callbacks below run on an OkHttp worker thread, which
        // is why results go through deliver instead of straight to the caller.
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override // okhttp3.Callback
            public final void onFailure(Call call, IOException e) {
                int i = R.string.http_error_default;
                // A timeout maps to the 504 message, the same one onResponse uses for a server
                // 504; any other IO failure gets the default message.
                if (e instanceof SocketTimeoutException) {
                    i = R.string.http_error_504;
                }
                ApiClient.deliver(MyApplication.instance.getString(i), null, null, apiCallback);
            }

            @Override // okhttp3.Callback
            public final void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads and closes the body; a token response header, when present,
                    // is passed on so ResultDispatcher can replace the stored login token.
                    ApiClient.deliver(null, response.body().string(), response.header("token"), apiCallback);
                    return;
                }
                // Non-2xx responses are closed without reading the body, so an error payload from
                // the server is never parsed.
                response.close();
                ApiClient.deliver(MyApplication.instance.getString(response.code() == 504 ? R.string.http_error_504 : R.string.http_error_default), null, null, apiCallback);
            }
        });
    }

    /**
     * The calls in post pass either message or body, never both; a null callback still creates the
     * handler but delivers nothing.
     */
    public static void deliver(String message, String body, String token, ApiCallback apiCallback) {
        if (mainHandler == null) {
            mainHandler = new Handler(MyApplication.instance.getMainLooper());
        }
        if (apiCallback == null) {
            return;
        }
        JSONObject json = null;
        int code = 0;
        try {
            if (body != null) {
                json = new JSONObject(body);
            }
            // A non-null code field turns the result into an error, because msg becomes message
            // and ResultDispatcher then calls onError: {"code":403,"msg":"x"} gives onError("x")
            // with code 403. msg is read first, so a missing msg throws and leaves message null
            // and code 0; a body that is not JSON leaves json null and leads to onSuccess(null).
            if (json != null && !json.isNull("code")) {
                message = json.getString("msg");
                code = json.getInt("code");
            }
        } catch (JSONException ignored) {
        }
        mainHandler.post(new ResultDispatcher(token, message, apiCallback, json, code));
    }
}

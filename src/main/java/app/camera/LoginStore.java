/*
 * Keeps the current login in the static loginInfo, where a non-empty token means logged in.
 * saveLogin persists four fields to the private "login_info" preferences. clearLogin swaps in a
 * fresh LoginInfo and wipes that file.
 */
package app.camera;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvalia.temanprima.application.MyApplication;
import com.belvalia.temanprima.bean.LoginInfo;

public class LoginStore {
    public static LoginInfo loginInfo = new LoginInfo();

    /**
     * Called by MyApplication once it has put the stored login into loginInfo; nothing more is
     * loaded here.
     */
    public static void init() {
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(loginInfo.loginToken);
    }

    public static void clearLogin() {
        LoginInfo loggedInfo = new LoginInfo();
        // The old phone number survives only in memory after the file is cleared, until saveLogin
        // writes it again as cachePhoneNumber.
        loggedInfo.cachePhoneNumber = loginInfo.phoneNumber;
        loginInfo = loggedInfo;
        MyApplication application = MyApplication.instance;
        SharedPreferences.Editor editor = application.getSharedPreferences("login_info", application.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static void saveLogin() {
        MyApplication application = MyApplication.instance;
        SharedPreferences.Editor editor = application.getSharedPreferences("login_info", application.MODE_PRIVATE).edit();
        editor.putString("phoneNumber", loginInfo.phoneNumber);
        editor.putString("cachePhoneNumber", loginInfo.cachePhoneNumber);
        editor.putString("userId", loginInfo.userId);
        editor.putString("token", loginInfo.loginToken);
        editor.apply();
    }
}

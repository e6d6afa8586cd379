/*
 * Holds static develop-mode state and writes single string entries to the private
 * "develop_mode_info" preferences file, asynchronously through apply; nothing here reads those
 * entries back.
 */
package app.camera;

import android.content.SharedPreferences;

import com.belvalia.temanprima.application.MyApplication;
import com.belvalia.temanprima.bean.DevelopModeInfo;

public class DevelopModeStore {
    public static int counter = 0;
    public static DevelopModeInfo info = null;
    public static long timestamp = 0;

    public static void saveInfo(String key, String value) {
        MyApplication application = MyApplication.instance;
        SharedPreferences.Editor editor = application.getSharedPreferences("develop_mode_info", application.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
}

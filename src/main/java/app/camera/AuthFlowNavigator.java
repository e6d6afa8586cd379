/*
 * Picks and opens the next screen of a multi-step verification flow from a numeric login status
 * and per-step progress counters. The static extendedFlow flag chooses which of the two progress
 * records navigate reads. It also chooses which completion rule isComplete applies. Callers
 * therefore set the flag and the counters before calling navigate. Status 2 with every step done
 * opens the submit screen, and status 1 with the early steps done opens the summary screen.
 * Otherwise the first unfinished step screen opens, and status 0 may also close screens.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;

import com.belvalia.temanprima.activity.AuthActivity;
import com.belvalia.temanprima.activity.AuthPart1Activity;
import com.belvalia.temanprima.activity.AuthPart2Activity;
import com.belvalia.temanprima.activity.AuthPart3Activity;
import com.belvalia.temanprima.activity.AuthPart4Activity;
import com.belvalia.temanprima.activity.AuthPart5Activity;
import com.belvalia.temanprima.activity.LoanInfoSubmitActivity;
import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证流程推进器
 */
public class AuthFlowNavigator {

    /**
     * Shared static state read on every navigate and isComplete call; the extended flow adds the
     * photo step (AuthPart4Activity) to the sequence.
     */
    public static boolean extendedFlow = false;
    public static AuthProgress normalProgress = new AuthProgress();
    public static AuthProgress extendedProgress = new AuthProgress();

    /**
     * 根据认证进度打开对应页面
     * @param loginStatus 登录状态
     */
    public static void navigate(Activity activity, int loginStatus) {

        AuthProgress authProgress = extendedFlow ? extendedProgress : normalProgress;

        // Stays null, so nothing starts, when no branch picks a screen; for example a status
        // outside 0 to 2 with every counter at 1 passes all the step checks below.
        Intent intent = null;
        //认证已完成
        if (loginStatus == 2 && authProgress.isComplete()) {
            // Status 2 with steps missing falls through to the step screens. Status 1 reaches the
            // summary screen once identity, contact and job sum to 3 (with photo, 4 in the
            // extended flow) even while bank is 0, e.g. normal flow 1+1+1 = 3.
            intent = new Intent(activity, LoanInfoSubmitActivity.class);
        } else if ((loginStatus == 1 && (authProgress.isComplete() || (extendedFlow ?
                ((authProgress.identityAuth + authProgress.emergencyContactAuth + authProgress.jobAuth + authProgress.photoAuth) >= 4) :
                ((authProgress.identityAuth + authProgress.emergencyContactAuth + authProgress.jobAuth) >= 3)
        )))) {
            //认证前几步已完成，进入认证总页面
            intent = new Intent(activity, AuthActivity.class);
        } else {
            if(loginStatus == 0) {
                // Captured before anything starts; it is used only on the unfinished path, where a
                // live summary screen makes the calling screen finish before the step screen
                // opens.
                boolean authStarted = AuthActivity.instance != null;

                //认证已完成时，关闭其他页面并进入提交页面
                if (authProgress.isComplete()) {
                    // Classes kept alive; together with the MainActivity check, every other
                    // activity in MyApplication.activities is finished, walking from the last
                    // index down.
                    List<Class> list = new ArrayList<>();
                    list.add(AuthActivity.class);
                    for (int i = MyApplication.activities.size() - 1; i >= 0; i--) {
                        Activity activityIns = MyApplication.activities.get(i);
                        Class activityClass = activityIns.getClass();
                        if (!list.contains(activityClass) && activityClass != MainActivity.class) {
                            activityIns.finish();
                        }
                    }
                    // Starting the summary screen first places it beneath the submit screen in the
                    // back stack.
                    if (AuthActivity.instance == null) {
                        //认证界面未打开时先打开
                        Intent newIntentAuth = new Intent(activity, AuthActivity.class);
                        activity.startActivity(newIntentAuth);
                    }
                    Intent newIntent = new Intent(activity, LoanInfoSubmitActivity.class);
                    activity.startActivity(newIntent);
                    // Returns so the step checks below do not also open a step screen.
                    return;
                }

                //认证界面已打开时关闭当前页面
                if(authStarted) {
                    activity.finish();
                }
            }

            //开启分开认证界面
            if (authProgress.identityAuth < 1) {
                intent = new Intent(activity, AuthPart1Activity.class);
            } else if (authProgress.emergencyContactAuth < 1) {
                intent = new Intent(activity, AuthPart2Activity.class);
            } else if (authProgress.jobAuth < 1) {
                intent = new Intent(activity, AuthPart3Activity.class);
            } else if (authProgress.photoAuth < 1 && extendedFlow) {
                intent = new Intent(activity, AuthPart4Activity.class);
            } else if (authProgress.bankAuth < 1) {
                intent = new Intent(activity, AuthPart5Activity.class);
            }
        }

        if(intent != null) {
            activity.startActivity(intent);
        }
    }

    public static class AuthProgress {
        public int identityAuth = 0;
        public int emergencyContactAuth = 0;
        public int jobAuth = 0;
        public int photoAuth = 0;
        public int bankAuth = 0;

        public boolean isComplete() {
            // Uses the static extendedFlow, not which progress object this is, so normalProgress
            // is judged by extended rules while that flag is set. The normal flow ignores
            // photoAuth.
            if(extendedFlow) {
                //5步已完成
                return identityAuth + emergencyContactAuth + jobAuth + photoAuth + bankAuth >= 5;
            } else {
                //4步已完成
                return identityAuth + emergencyContactAuth + jobAuth + bankAuth >= 4;
            }
        }
    }
}

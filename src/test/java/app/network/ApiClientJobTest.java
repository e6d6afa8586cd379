/*
 * Checks what happens when a request carries a token the backend has since replaced. loginAs and
 * openHome set up a session, backend.login then issues a newer token behind the app's back, and
 * opening the order history makes the request that meets the old one. The app shows the session
 * message, clears both the session and the stored token, and restarts MainActivity from the
 * application with clear-top and new-task flags.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.HistoricalOrderActivity;
import com.belvalia.temanprima.activity.MainActivity;
import com.cashloan.temanprima.R;

import app.JobTest;
import app.camera.LoginStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ApiClientJobTest extends JobTest {

    @Test
    public void aTokenTheBackendNoLongerKnowsShowsItsMessageLogsOutAndRestartsMain() {
        loginAs(PHONE);
        openHome();
        // A login on another device replaces the token this app holds.
        backend.login(PHONE);
        HistoricalOrderActivity orders = open(HistoricalOrderActivity.class);
        waitUntil(() -> !LoginStore.isLoggedIn());
        // The order screen keeps its load error view, so the failure also shows on the screen that
        // made the call.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.load_error_item).getVisibility());
        assertEquals("Your session has ended, please log in again", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flag set must match exactly; any extra flag fails the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertFalse(LoginStore.isLoggedIn() || prefs("login_info").contains("token"));
    }
}

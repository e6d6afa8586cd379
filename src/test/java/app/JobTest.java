package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.camera.DevelopModeStore;
import app.camera.LoginStore;
import lendingbackend.LendingBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: each test runs the app under Robolectric against its own lending-backend
 * stand-in on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected LendingBackend backend;

    @Before
    public void startBackend() {
        backend = LendingBackend.start(0);
        System.setProperty("lending.base.url", backend.baseUrl());
        DevelopModeStore.info = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("lending.base.url");
    }

    /** Runs the main looper, where the answers of the backend arrive, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Advances the main looper's clock, for delayed work such as Picasso's deliveries. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores a token that the backend issued for this phone, as a finished login does. */
    protected void loginAs(String phone) {
        LoginStore.loginInfo.phoneNumber = phone;
        LoginStore.loginInfo.loginToken = backend.login(phone);
        LoginStore.saveLogin();
    }
}

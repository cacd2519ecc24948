/*
 * Checks the login screen end to end against the tour server that AppTestBase starts. The launcher
 * must open it with a password field and an exit item. A client login must store that client's
 * tours and settings in the application and start the tours screen. Each login failure must show
 * its own toast and start nothing. The exit item must ask before closing.
 */
package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;

import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;
import com.pribeza.swiftroutes.gui.login.LoginActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        // Only this subclass's onCreate stores the instance that the later getInstance assertions
        // read.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SwiftRoutesApplication_);
        Activity activity = AppLauncher.startLauncherActivity();
        assertTrue(activity instanceof LoginActivity_);

        assertNotNull(activity.findViewById(R.id.inputUserName));
        EditText password = activity.findViewById(R.id.inputPassword);
        // A bit test, because the input type also carries the text class bits alongside the
        // password variation.
        assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        assertEquals("Login", ((android.widget.Button) activity.findViewById(R.id.btnLogin)).getText().toString());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Exit", menu.findItem(R.id.menuItemExit).getTitle().toString());
    }

    @Test
    public void clientLoginStoresToursAndOpensToursScreen() {
        LoginActivity_ activity = submitLogin("anna", "anna123");
        // Login runs in the background; waiting for the next started activity gives it time to
        // finish.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The login screen finishes itself once it has started the next screen.
        assertTrue(activity.isFinishing());
        SwiftRoutesApplication application = SwiftRoutesApplication_.getInstance();
        // The expected values come from the server's data for this client: three tours, the first
        // named Morning deliveries, and tour 1 set to avoid tolls; routes are not loaded at login,
        // so that map stays empty.
        assertEquals(3, application.getTours().size());
        assertEquals("Morning deliveries", application.getTours().get(0).getName());
        assertTrue(application.getSettingsMap().get(1L).getRoutingOptions().isAvoidTolls());
        assertTrue(application.getRoutesMap().isEmpty());
    }

    @Test
    public void loginErrorsEachShowTheirToast() throws Exception {
        submitLogin("anna", "");
        waitForToast("Enter your user name and password.");

        LoginActivity_ wrong = submitLogin("anna", "wrong");
        waitForToast("Wrong user name or password.");
        // getNextStartedActivity consumes what it returns; null here means the wrong password
        // started nothing.
        assertNull(shadowOf(wrong).getNextStartedActivity());

        submitLogin("carl", "carl123");
        waitForToast("Only clients can use this app.");

        // With the server stopped, the same valid login must fail as unreachable.
        stopServer();
        LoginActivity_ down = submitLogin("anna", "anna123");
        waitForToast("Login failed: the server could not be reached.");
        assertNull(shadowOf(down).getNextStartedActivity());
        // After a failed login the tours stay null, not an empty list.
        assertNull(SwiftRoutesApplication_.getInstance().getTours());
    }

    @Test
    public void exitAsksFirst() {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // clickMenuItem goes through onOptionsItemSelected, so this exercises the menuItemExit
        // branch.
        shadowOf(activity).clickMenuItem(R.id.menuItemExit);
        answerYesAndExpectFinish(activity);
    }
}

/*
 * Drives the tours screen under Robolectric through starting navigation on a route: the
 * fine-location and phone-state permission prompts, the navigation activity's result returned to
 * the tours screen, and the route state the server and the route list show afterwards.
 * Robolectric's shadow only records the activities the tours screen starts, so the tests build the
 * navigation activity themselves from the recorded intent and pass its result back through
 * receiveResult. The fields tours and routes are filled by openRoutesOfFirstTour, which must run
 * before a test taps a route row.
 */
package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.pribeza.swiftroutes.control.thrift.object.RouteState;
import com.pribeza.swiftroutes.gui.navigation.NavigationActivity_;
import com.pribeza.swiftroutes.gui.tours.ToursActivity_;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends AppTestBase {

    /**
     * The two permissions navigation needs, asked in this order: GPS first, then phone state.
     */
    private static final String GPS = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Set by openRoutesOfFirstTour and read by the helpers below, so each test calls that helper
     * or startNavigationToNewRoute first.
     */
    private ToursActivity_ tours;
    private ListView routes;

    private void openRoutesOfFirstTour() {
        tours = openTours();
        routes = openRoutes(tours, 0);
        // Runs the work posted to the main looper while the routes page opened, so the list has
        // its rows before tests read them with getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the new route (DEFAULT) with both permissions held and returns the navigation intent. */
    private Intent startNavigationToNewRoute() {
        // Granting both permissions before the tap means no prompt appears, and the tap goes
        // straight to starting the route.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GPS, PHONE);
        openRoutesOfFirstTour();
        // Row 3 is the third route, because row 0 shows the tour itself; it matches
        // serverRoutes(1).get(2), which is the route the tests check on the server.
        routes.performItemClick(routes.getChildAt(3), 3, 3);
        // The navigation start comes only after the server call, so the test polls; peek leaves
        // the entry queued for the get on the next line to take.
        waitUntil(() -> shadowOf(tours).peekNextStartedActivityForResult() != null);
        return shadowOf(tours).getNextStartedActivityForResult().intent;
    }

    /** The next activity started for a result, past the permission prompts. */
    private Intent nextStartedForResult() {
        ShadowActivity.IntentForResult started;
        // Under Robolectric a permission request is also recorded as a started-for-result intent,
        // so those entries are dropped until another one is found or the queue is empty, which
        // gives null.
        do {
            started = shadowOf(tours).getNextStartedActivityForResult();
        } while (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction()));
        return started == null ? null : started.intent;
    }

    /** Lets more than the half second pass that tells a prompt's answer from an instant one. */
    private static void answerLater() throws InterruptedException {
        Thread.sleep(600);
        // Both the thread's real time and the paused main looper's clock move forward by 600 ms,
        // so the answer counts as late by either clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void returnResult(Intent navigation, Activity finished) {
        // Hands the finished activity's result code and data to the tours screen as the answer to
        // the given navigation request.
        shadowOf(tours).receiveResult(navigation, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void newRouteStartsOnServerAndOpensNavigation() {
        Intent navigation = startNavigationToNewRoute();

        assertEquals(NavigationActivity_.class.getName(), navigation.getComponent().getClassName());
        // Row 3 corresponds to server route index 2, so the server shows the tapped route as
        // started.
        assertEquals(RouteState.STARTED, serverRoutes(1).get(2).getRouteState());
        assertEquals("Started", text(routes.getChildAt(3), R.id.tvState));
    }

    @Test
    public void permissionsAreAskedOneAtATime() throws Exception {
        // No permissions are granted here, so the tap below asks for GPS first.
        openRoutesOfFirstTour();
        routes.performItemClick(routes.getChildAt(3), 3, 3);
        ShadowActivity.PermissionsRequest request = shadowOf(tours).getLastRequestedPermission();
        assertEquals(GPS, request.requestedPermissions[0]);

        // An answer after a real prompt: a grant moves on to the phone state, a refusal ends it.
        answerLater();
        // The grant is recorded in the shadow before the callback, so a later permission check
        // agrees with the result that is passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GPS);
        tours.onRequestPermissionsResult(request.requestCode, new String[] { GPS }, new int[] { PackageManager.PERMISSION_GRANTED });
        request = shadowOf(tours).getLastRequestedPermission();
        assertEquals(PHONE, request.requestedPermissions[0]);
        answerLater();
        tours.onRequestPermissionsResult(request.requestCode, new String[] { PHONE }, new int[] { PackageManager.PERMISSION_DENIED });
        // Refusing the phone state after a real prompt leaves no dialog showing, so no settings
        // offer appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Permission prompts are skipped here, so null means that navigation was not started.
        assertNull(nextStartedForResult());

        // A refusal that comes back at once offers the app's settings; coming back reopens the tours.
        routes.performItemClick(routes.getChildAt(3), 3, 3);
        // GPS is still granted from the earlier answer, so this tap asks only for the phone state.
        request = shadowOf(tours).getLastRequestedPermission();
        // Answered without answerLater, so the refusal counts as coming back at once.
        tours.onRequestPermissionsResult(request.requestCode, new String[] { PHONE }, new int[] { PackageManager.PERMISSION_DENIED });
        // android.R.id.button1 is the positive button of an AlertDialog.
        AlertDialog dialog = (AlertDialog) waitForDialog(android.R.id.button1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStartedForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pribeza.swiftroutes", settings.getDataString());

        // A cancelled result with no data, as when the user comes back from the settings screen.
        shadowOf(tours).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(ToursActivity_.class.getName(), shadowOf(tours).getNextStartedActivity().getComponent().getClassName());
        // The tours screen restarts itself: it starts a new instance and finishes the old one.
        assertTrue(tours.isFinishing());
    }

    @Test
    public void arrivalFinishesRouteOnServer() {
        Intent navigation = startNavigationToNewRoute();
        // The shadow does not launch the recorded intent, so the activity is built from that
        // intent by hand.
        NavigationActivity_ activity = Robolectric.buildActivity(NavigationActivity_.class, navigation).setup().get();

        // A fix at these coordinates ends navigation with RESULT_OK; the fix at latitude 48.2000
        // in the next test does not.
        simulateFix(48.1530, 11.6100, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        returnResult(navigation, activity);
        // The row update follows the server call, so the test polls until it happens.
        waitUntil(() -> "Finished".equals(text(routes.getChildAt(3), R.id.tvState)));
        assertEquals(RouteState.FINISHED, serverRoutes(1).get(2).getRouteState());
    }

    @Test
    public void interruptKeepsRouteStartedAndFailedUploadOffersRetry() throws Exception {
        Intent navigation = startNavigationToNewRoute();
        NavigationActivity_ interrupted = Robolectric.buildActivity(NavigationActivity_.class, navigation).setup().get();
        // This fix is not the arrival, so the activity stays open until the user leaves it.
        simulateFix(48.2000, 11.6100, 0);
        assertFalse(interrupted.isFinishing());
        interrupted.onBackPressed();
        answerYesAndExpectFinish(interrupted);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(interrupted).getResultCode());
        returnResult(navigation, interrupted);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving before arrival does not reset or finish the route on the server.
        assertEquals(RouteState.STARTED, serverRoutes(1).get(2).getRouteState());

        // Both permissions are still granted, so this second tap starts navigation again without
        // prompts.
        routes.performItemClick(routes.getChildAt(3), 3, 3);
        waitUntil(() -> shadowOf(tours).peekNextStartedActivityForResult() != null);
        navigation = shadowOf(tours).getNextStartedActivityForResult().intent;
        NavigationActivity_ arrived = Robolectric.buildActivity(NavigationActivity_.class, navigation).setup().get();
        simulateFix(48.1530, 11.6100, 0);
        // The server is stopped after arrival but before the result is returned, so uploading the
        // finished state fails and the retry dialog appears.
        stopServer();
        returnResult(navigation, arrived);
        AlertDialog retry = (AlertDialog) waitForDialog(R.id.btnOk);
        assertEquals("Upload failed", text(retry.getWindow().getDecorView(), R.id.title));

        startServerAgain();
        // After the server restarts the test logs in again before retrying; the retry then sets
        // the route to FINISHED.
        loginAgain();
        retry.findViewById(R.id.btnOk).performClick();
        waitUntil(() -> "Finished".equals(text(routes.getChildAt(3), R.id.tvState)));
        assertEquals(RouteState.FINISHED, serverRoutes(1).get(2).getRouteState());
    }
}

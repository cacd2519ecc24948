package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pribeza.swiftroutes.control.preferences.PreferencesManager_;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager_;
import com.pribeza.swiftroutes.control.thrift.listener.RequestListener;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.gui.login.LoginActivity_;
import com.pribeza.swiftroutes.gui.tours.ToursActivity_;
import com.pribeza.swiftroutes.utils.HashUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tourserver.TourServer;

/**
 * Runs the app under Robolectric against the tour server stand-in on a free localhost port, fresh
 * for each test. The app reads tour.server.url as it starts, so the port is fixed per run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final String DATA = "stubs/tourserver/tours.json";
    private static int port;
    protected static TourServer server;

    @BeforeClass
    public static void pointAppAtServer() throws Exception {
        if (port == 0) {
            server = TourServer.start(DATA, 0);
            port = Integer.parseInt(server.getUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            server.stop();
            server = null;
            System.setProperty("tour.server.url", "http://localhost:" + port + TourServer.PATH);
        }
    }

    @Before
    public void startServer() throws Exception {
        startServerAgain();
    }

    @After
    public void forgetProcess() throws Exception {
        stopServer();
        // The bean singletons hold the application of the test that made them.
        for (Class<?> bean : new Class<?>[] { PreferencesManager_.class, RequestManager_.class }) {
            Field instance = bean.getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static void startServerAgain() throws Exception {
        server = TourServer.start(DATA, port);
    }

    protected static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Lets the main looper run until the condition holds, while requests run in the background. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for a toast; ShadowToast.reset() before the action keeps an older one from counting. */
    protected static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for a showing dialog that holds the view, so that a progress dialog doesn't count. */
    protected static Dialog waitForDialog(int viewId) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static LoginActivity_ submitLogin(String userName, String password) {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.inputUserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.inputPassword)).setText(password);
        ShadowToast.reset();
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /** Logs in as the first client and opens the tours screen that the login starts. */
    protected static ToursActivity_ openTours() {
        LoginActivity_ login = submitLogin("anna", "anna123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ToursActivity_.class.getName(), next.getComponent().getClassName());
        ToursActivity_ tours = Robolectric.buildActivity(ToursActivity_.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Started activities are recorded process-wide: drop the login's record of this one.
        while (shadowOf(tours).getNextStartedActivityForResult() != null) {
        }
        return tours;
    }

    /** Taps a tour row and waits for the routes page. */
    protected static ListView openRoutes(ToursActivity_ tours, int position) {
        ListView list = tours.findViewById(R.id.listTour);
        list.performItemClick(list.getChildAt(position), position, position);
        ViewPager pager = tours.findViewById(R.id.pager);
        waitUntil(() -> pager.getCurrentItem() == 1);
        return tours.findViewById(R.id.listRoute);
    }

    /** Runs one of RequestManager's calls and gives back what its listener got. */
    protected static List<Object> call(Consumer<RequestListener> request) {
        AtomicReference<List<Object>> result = new AtomicReference<>();
        request.accept(new RequestListener() {
            @Override
            public void onFinishedRequest(boolean processSuccessfully, Object response, ExceptionType exceptionType) {
                result.set(Arrays.asList(processSuccessfully, response, exceptionType));
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /** The routes of a tour as the server now holds them, fetched through the app's own client. */
    protected static List<Route> serverRoutes(long tourId) {
        List<Object> result = call(listener -> RequestManager_.getInstance_(RuntimeEnvironment.getApplication()).getRoutes(tourId, listener));
        assertEquals(true, result.get(0));
        return (List<Route>) result.get(1);
    }

    /** Logs in again through the app's own client, as a new server knows no old session. */
    protected static void loginAgain() {
        List<Object> result = call(listener -> RequestManager_.getInstance_(RuntimeEnvironment.getApplication())
                .login("anna", HashUtils.createMD5Text("anna123"), listener));
        assertEquals(true, result.get(0));
    }

    /** A GPS fix from the platform's location service, as the device would give it. */
    protected static void simulateFix(double lat, double lon, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Answers a question dialog with its left button (Yes) and checks the activity closes. */
    protected static void answerYesAndExpectFinish(Activity activity) {
        AlertDialog dialog = (AlertDialog) waitForDialog(R.id.btnLeft);
        dialog.findViewById(R.id.btnLeft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

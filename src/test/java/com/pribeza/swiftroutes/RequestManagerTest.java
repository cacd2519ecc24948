package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pribeza.swiftroutes.control.thrift.client.RequestManager;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager_;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;
import com.pribeza.swiftroutes.control.thrift.object.TourService;
import com.pribeza.swiftroutes.utils.HashUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequestManagerTest extends AppTestBase {

    private final RequestManager requestManager = RequestManager_.getInstance_(RuntimeEnvironment.getApplication());

    @Test
    public void serverRefusalsReachTheListener() {
        // Without a session the server's own exception type is passed on.
        assertEquals(Arrays.asList(false, null, ExceptionType.INVALID_SESSION), call(requestManager::getToursByClient));

        loginAgain();
        assertEquals(Arrays.asList(true, true, null), call(listener -> requestManager.updateRouteState(103, RouteState.STARTED, listener)));
        // Another client's route: the server answers false, and that is a failure.
        assertEquals(Arrays.asList(false, false, null), call(listener -> requestManager.updateRouteState(401, RouteState.FINISHED, listener)));
        assertNull(call(listener -> requestManager.getRoutes(4, listener)).get(1));
    }

    /** True once a thread of the app's client is inside the call, so its transport is made. */
    private static boolean calling(String method) {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).anyMatch(frame ->
                frame.getClassName().equals(TourService.Client.class.getName()) && frame.getMethodName().equals(method));
    }

    @Test
    public void loginKeepsItsSessionWhileAnotherCallRuns() {
        AtomicReference<Boolean> loggedIn = new AtomicReference<>();
        synchronized (server) {
            // The server is busy: the login waits in it, and a routes request starts meanwhile.
            requestManager.login("anna", HashUtils.createMD5Text("anna123"), (successful, result, type) -> loggedIn.set(successful));
            waitUntil(() -> calling("login"));
            requestManager.getRoutes(1, (successful, result, type) -> { });
            waitUntil(() -> calling("getRoutes"));
        }
        waitUntil(() -> loggedIn.get() != null);
        assertTrue(loggedIn.get());
    }
}

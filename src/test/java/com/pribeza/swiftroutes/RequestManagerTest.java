package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pribeza.swiftroutes.control.thrift.client.RequestManager;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager_;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;

import java.util.Arrays;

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
}

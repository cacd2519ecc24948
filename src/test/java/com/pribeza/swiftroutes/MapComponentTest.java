/*
 * Drives the map component of the navigation screen under Robolectric. openMap posts a sticky
 * destination and routing options, starts the navigation activity, reports its surface created
 * through a holder proxy, and pulls the MapController out of the component by reflection. The
 * tests then check that zoom buttons halve and double the zoom within the controller's bounds,
 * that follow mode sets the zoom from speed and remaining distance, that a drag and a fling move
 * the map, and that settings still apply after the surface is recreated. The After method reports
 * the surface destroyed, so each test ends with it closed.
 */
package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.pribeza.maps.geo.LatLngMercator;
import com.pribeza.maps.map.MapComponent;
import com.pribeza.maps.map.MapController;
import com.pribeza.swiftroutes.control.thrift.object.LatLon;
import com.pribeza.swiftroutes.control.thrift.object.RoutingOptions;
import com.pribeza.swiftroutes.gui.navigation.NavigationActivity_;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MapComponentTest extends AppTestBase {

    /**
     * Destination posted by openMap; the test fixes sit due north of it, offset only in latitude.
     */
    private static final double DEST_LAT = 48.1530;
    private static final double DEST_LON = 11.6100;

    private MapComponent map;
    private MapController controller;
    private SurfaceHolder.Callback surface;
    private SurfaceHolder holder;

    /**
     * Opens the navigation screen as the routes page would and plays the device's part: the
     * surface that Robolectric never creates by itself is reported created, with the view's frame.
     */
    private void openMap() throws Exception {
        // Sticky events stay for subscribers that register later, so the activity built next still
        // receives both the destination and the options.
        EventBus.getDefault().postSticky(new LatLon(DEST_LAT, DEST_LON));
        EventBus.getDefault().postSticky(new RoutingOptions());
        NavigationActivity_ activity = Robolectric.buildActivity(NavigationActivity_.class).setup().get();
        // The component is taken as the first child of the content frame, so it must be the root
        // of the navigation layout.
        map = (MapComponent) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SurfaceView view = (SurfaceView) map.getChildAt(0);
        // The frame is captured once with the component's laid-out size, and the proxy returns it
        // for every getSurfaceFrame call.
        Rect frame = new Rect(0, 0, map.getWidth(), map.getHeight());
        // Every other holder call goes on to the view's real holder, so only the frame differs.
        holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class },
                (proxy, method, args) -> method.getName().equals("getSurfaceFrame") ? frame : method.invoke(view.getHolder(), args));
        // The cast holds only because the SurfaceView itself implements the callback.
        surface = (SurfaceHolder.Callback) view;
        surface.surfaceCreated(holder);
        // Reaches the private mapController field by name; if that field is renamed, this line
        // throws NoSuchFieldException.
        Field field = MapComponent.class.getDeclaredField("mapController");
        field.setAccessible(true);
        controller = (MapController) field.get(map);
    }

    @After
    public void closeSurface() {
        // surface is null when openMap threw before setting it, and then there is nothing to
        // destroy.
        if (surface != null) {
            surface.surfaceDestroyed(holder);
        }
    }

    private static void animate() {
        // idleFor moves the main looper's clock one second ahead and runs everything due by then,
        // which the tests take as the end of any zoom animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        map.findViewById(id).performClick();
        animate();
    }

    @Test
    public void zoomButtonsHalveAndDoubleTheZoomUpToTheBounds() throws Exception {
        openMap();
        int start = controller.getZoom();
        click(R.id.buttonMapZoomIn);
        // Zoom is an int, so halving 800 gives 400 and doubling brings back 800; an odd start such
        // as 801 would come back as 800.
        assertEquals(start / 2, controller.getZoom());
        click(R.id.buttonMapZoomOut);
        assertEquals(start, controller.getZoom());

        View zoomIn = map.findViewById(R.id.buttonMapZoomIn);
        View zoomOut = map.findViewById(R.id.buttonMapZoomOut);
        // Presses at most 20 times and stops as soon as the button disables; the asserts below tie
        // that state to reaching the bound.
        for (int i = 0; i < 20 && zoomIn.isEnabled(); i++) {
            click(R.id.buttonMapZoomIn);
        }
        // Zooming in lowers the number, so the lower bound is getMinZoom.
        assertEquals(controller.getMinZoom(), controller.getZoom());
        assertFalse(zoomIn.isEnabled());
        assertTrue(zoomOut.isEnabled());
        for (int i = 0; i < 20 && zoomOut.isEnabled(); i++) {
            click(R.id.buttonMapZoomOut);
        }
        assertEquals(controller.getMaxZoom(), controller.getZoom());
        assertTrue(zoomIn.isEnabled());
    }

    @Test
    public void automaticZoomFollowsSpeedAndDistanceToTheDestination() throws Exception {
        openMap();
        click(R.id.buttonMapFollowMode);
        // Follow mode hides the manual zoom controls and starts the zoom at 800.
        assertEquals(View.GONE, map.findViewById(R.id.containerZoomControls).getVisibility());
        assertEquals(800, controller.getZoom());

        // Far from the destination the speed decides: 20 m/s is the third level.
        simulateFix(DEST_LAT + 0.045, DEST_LON, 20);
        animate();
        // 0.045 degrees of latitude is about 5 km, far enough that the speed level, 3200, sets the
        // zoom.
        assertEquals(3200, controller.getZoom());
        // Half a kilometre before it, the distance wins over the speed.
        simulateFix(DEST_LAT + 0.0045, DEST_LON, 20);
        animate();
        // 0.0045 degrees is about 500 m, and the distance level gives 1800 instead of the speed's
        // 3200.
        assertEquals(1800, controller.getZoom());
    }

    @Test
    public void dragPansTheMapAndFlingGoesOnTheSameWay() throws Exception {
        openMap();
        // Any fixed screen point works: its geographic position before and after the gesture shows
        // which way the map moved.
        float centerX = map.getWidth() / 2f;
        float centerY = map.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        // A rightward drag along y = 200 in growing steps moves the content east, so the fixed
        // point's longitude must drop.
        float[] xs = { 100, 120, 160, 200 };
        LatLngMercator before = controller.tranformToGeo(centerX, centerY);
        for (int i = 0; i < xs.length; i++) {
            // Every event carries the same down time, so together they form one gesture.
            map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 200, 0));
            // The drag's speed is measured with the wall clock.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        LatLngMercator dragged = controller.tranformToGeo(centerX, centerY);
        assertTrue(dragged.getLng() < before.getLng());

        // The up event at the last position ends the drag while it still has speed, which is what
        // can start a fling.
        map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 200, 0));
        // Three seconds of looper time let the fling run; a still falling longitude shows it went
        // on in the drag's direction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(controller.tranformToGeo(centerX, centerY).getLng() < dragged.getLng());
    }

    @Test
    public void settingsStillReachTheMapAfterTheSurfaceComesBack() throws Exception {
        openMap();
        // Closing and reopening the surface first checks that later settings still reach the map
        // after it returns.
        surface.surfaceDestroyed(holder);
        surface.surfaceCreated(holder);
        click(R.id.buttonMapFollowMode);
        assertEquals(800, controller.getZoom());

        // With automatic zoom turned off, speed no longer changes the zoom.
        PreferenceManager.getDefaultSharedPreferences(map.getContext()).edit().putBoolean("map.autoZoom.enabled", false).commit();
        simulateFix(DEST_LAT + 0.045, DEST_LON, 20);
        animate();
        // The zoom stays 800 after a fast fix about 5 km out, where automatic zoom gave 3200 in
        // the earlier test.
        assertEquals(800, controller.getZoom());
    }
}

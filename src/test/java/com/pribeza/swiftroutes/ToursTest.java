/*
 * Checks the tours screen against the test server's data: the tour rows, the route rows of a
 * tapped tour, the route-state dialog, the toasts shown when routes are missing or cannot be
 * downloaded or saved, and the confirmation shown before leaving. Each test starts from openTours;
 * openRoutes(tours, 0) taps the first tour and moves the pager to the route page, and the main
 * looper is idled so that the rows exist before they are read.
 */
package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.pribeza.swiftroutes.control.thrift.object.RouteState;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;
import com.pribeza.swiftroutes.gui.tours.ToursActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ToursTest extends AppTestBase {

    @Test
    public void listsOneRowPerTour() {
        ToursActivity_ tours = openTours();
        ListView list = tours.findViewById(R.id.listTour);
        // Three tours come from the server, so the list has three rows.
        assertEquals(3, list.getChildCount());

        View first = list.getChildAt(0);
        assertEquals("Morning deliveries", text(first, R.id.tvTourName));
        // The first tour has three routes; its route page below shows them under one header row,
        // four rows in all.
        assertEquals("(3)", text(first, R.id.tvItemsCount));
        assertEquals("0:34", text(first, R.id.tvDuration));
        assertEquals("12.2 km", text(first, R.id.tvDistance));
        // Only a tour that has a working time shows the box; the second tour has none, so its box
        // is GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.workingTimeBox).getVisibility());
        assertEquals("8:00 - 12:00", text(first, R.id.tvWorkingTime));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.workingTimeBox).getVisibility());
    }

    @Test
    public void recycledTourRowShowsOnlyItsOwnWorkingTime() {
        ListView list = openTours().findViewById(R.id.listTour);
        // Row 0's view, whose working-time box is visible, is passed in as the view to reuse for
        // tour 1, so the adapter must hide the box again rather than keep row 0's state.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.GONE, row.findViewById(R.id.workingTimeBox).getVisibility());
    }

    @Test
    public void recreatedToursScreenStillOpensRoutes() {
        ToursActivity_ tours = openTours();
        // A second screen is built from the same intent and recreated, so opening routes is
        // checked on an activity restored after recreation.
        ActivityController<ToursActivity_> controller = Robolectric.buildActivity(ToursActivity_.class, tours.getIntent()).setup();
        controller.recreate();
        ListView routes = openRoutes(controller.get(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, routes.getChildCount());
    }

    @Test
    public void tappedTourShowsItsRoutes() {
        ToursActivity_ tours = openTours();
        ListView routes = openRoutes(tours, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, routes.getChildCount());

        // Row 0 is the tour header; routes start at row 1.
        assertEquals("Morning deliveries", text(routes.getChildAt(0), R.id.tvTourName));
        View finished = routes.getChildAt(1);
        assertEquals("Depot - Marienplatz", text(finished, R.id.tvRouteName));
        assertEquals("0:15", text(finished, R.id.tvDuration));
        assertEquals("6.2 km", text(finished, R.id.tvDistance));
        assertEquals("Finished", text(finished, R.id.tvState));
        // The state bar's colour follows the route state; for a finished route it is the finished
        // colour resource.
        assertEquals(tours.getColor(R.color.list_item_route_state_finished),
                ((ColorDrawable) finished.findViewById(R.id.stateBar).getBackground()).getColor());
        assertEquals("0:10", text(routes.getChildAt(2), R.id.tvServiceTime));
        // The finished route has no time gate, so its box is hidden.
        assertEquals(View.GONE, finished.findViewById(R.id.timeGateBox).getVisibility());
        // The time gate counts from the tour's earliest time, 8:00.
        assertEquals("9:00 - 10:00", text(routes.getChildAt(3), R.id.tvTimeGate));
        assertEquals("Not started", text(routes.getChildAt(3), R.id.tvState));
    }

    @Test
    public void tourWithoutRoutesOrDownloadErrorStaysOnTourList() {
        ToursActivity_ tours = openTours();
        ViewPager pager = tours.findViewById(R.id.pager);
        ListView list = tours.findViewById(R.id.listTour);

        // The toast record is cleared first so that waitForToast can only match a toast from this
        // tap.
        ShadowToast.reset();
        // The third tour has no routes, so tapping it shows a toast instead of switching pages.
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitForToast("This tour has no routes.");
        // Page 0 is the tour list, so the screen stayed where it was.
        assertEquals(0, pager.getCurrentItem());

        // With the server stopped, downloading the first tour's routes fails.
        stopServer();
        ShadowToast.reset();
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitForToast("The routes could not be downloaded.");
        assertEquals(0, pager.getCurrentItem());
        // After the failed download, no tour is left selected.
        assertNull(SwiftRoutesApplication_.getInstance().getSelectedTour());
    }

    @Test
    public void routeStateSetByHandIsSavedOnServer() {
        ToursActivity_ tours = openTours();
        ListView routes = openRoutes(tours, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Row 3 is the route that is not started yet; btnMore opens its state dialog.
        routes.getChildAt(3).findViewById(R.id.btnMore).performClick();
        Dialog dialog = waitForDialog(R.id.btnSave);
        dialog.findViewById(R.id.radioStarted).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        // Saving goes through the server, so the test polls until the dialog closes.
        waitUntil(() -> !dialog.isShowing());

        assertEquals("Started", text(routes.getChildAt(3), R.id.tvState));
        assertEquals(RouteState.STARTED, serverRoutes(1).get(2).getRouteState());
    }

    @Test
    public void routeStateDialogUnchangedCancelledAndFailed() {
        ToursActivity_ tours = openTours();
        ListView routes = openRoutes(tours, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Saving the state the route already has just closes the dialog.
        routes.getChildAt(1).findViewById(R.id.btnMore).performClick();
        Dialog same = waitForDialog(R.id.btnSave);
        // Saving the unchanged state closes the dialog at once, without waiting for a server
        // reply.
        same.findViewById(R.id.btnSave).performClick();
        assertFalse(same.isShowing());

        routes.getChildAt(1).findViewById(R.id.btnMore).performClick();
        Dialog cancelled = waitForDialog(R.id.btnSave);
        cancelled.findViewById(R.id.radioDefault).performClick();
        cancelled.findViewById(R.id.btnCancel).performClick();
        assertFalse(cancelled.isShowing());
        // Cancel discards the radio choice, so the row still reads Finished.
        assertEquals("Finished", text(routes.getChildAt(1), R.id.tvState));

        stopServer();
        routes.getChildAt(1).findViewById(R.id.btnMore).performClick();
        Dialog failed = waitForDialog(R.id.btnSave);
        failed.findViewById(R.id.radioDefault).performClick();
        ShadowToast.reset();
        failed.findViewById(R.id.btnSave).performClick();
        waitForToast("The route state could not be saved.");
        // After a failed save the dialog stays open and the row keeps its old state.
        assertTrue(failed.isShowing());
        assertEquals("Finished", text(routes.getChildAt(1), R.id.tvState));
    }

    @Test
    public void backLeavesRoutesThenAsksBeforeExit() {
        ToursActivity_ tours = openTours();
        openRoutes(tours, 0);
        ViewPager pager = tours.findViewById(R.id.pager);

        // The first back only returns from the route page to the tour list, without finishing the
        // activity.
        tours.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(tours.isFinishing());

        tours.onBackPressed();
        answerYesAndExpectFinish(tours);
    }

    @Test
    public void menuExitAsksFirst() {
        ToursActivity_ tours = openTours();
        // The exit menu item leads to the same yes-or-no confirmation as pressing back on the tour
        // list.
        shadowOf(tours).clickMenuItem(R.id.menuExit);
        answerYesAndExpectFinish(tours);
    }
}

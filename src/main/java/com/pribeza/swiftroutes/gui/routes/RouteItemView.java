/*
 * Row of the route list showing one route's name, duration, distance, service time, optional time
 * gate and state. bind stores the route and listener and fills the views, and the more button
 * later passes that stored route to the listener. The Tour is used only to shift the route's time
 * window by the tour's earliest time.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;
import com.pribeza.swiftroutes.control.thrift.object.TimeWindow;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.utils.StringUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_route)
public class RouteItemView extends LinearLayout {

    @ViewById
    View stateBar;
    @ViewById
    TextView tvRouteName;
    @ViewById
    TextView tvDuration;
    @ViewById
    TextView tvDistance;
    @ViewById
    TextView tvServiceTime;
    @ViewById
    TextView tvTimeGate;
    @ViewById
    TextView tvState;
    @ViewById
    LinearLayout timeGateBox;

    /**
     * Both set by bind; a click before bind reaches no listener because itemListener is still
     * null.
     */
    private RouteItemListener itemListener;
    private Route route;

    public RouteItemView(Context context) {
        super(context);
    }

    public void bind(Tour tour, Route route, RouteItemListener itemListener) {
        this.route = route;
        this.itemListener = itemListener;
        tvRouteName.setText(route.getName());
        tvDuration.setText(StringUtils.formatDuration(route.getDuration()));
        tvDistance.setText(StringUtils.formatDistance(route.getDistance()));
        // Service time comes from the route's destination, which bind expects to be present.
        tvServiceTime.setText(StringUtils.formatDuration(route.getDestination().getServiceTime()));

        TimeWindow tourTimeWindow = tour.getTimeWindow();
        TimeWindow routeTimeWindow = route.getDestination().getTimeWindow();
        if (routeTimeWindow != null) {
            timeGateBox.setVisibility(View.VISIBLE);
            // The route window is shown relative to the tour start: a tour earliest time of 28800
            // with a route window of 600 to 1800 displays formatDuration(29400) to
            // formatDuration(30600); without a tour window the offset is 0 and raw values show.
            long timeOffset = tourTimeWindow != null
                    ? tourTimeWindow.getEarliestTime()
                    : 0L;
            String timeWindowBegin = StringUtils.formatDuration(routeTimeWindow.getEarliestTime() + timeOffset);
            String timeWindowEnd = StringUtils.formatDuration(routeTimeWindow.getLatestTime() + timeOffset);
            tvTimeGate.setText(timeWindowBegin + " - " + timeWindowEnd);
        }

        RouteState routeState = route.getRouteState();
        // Switching on a null enum throws NullPointerException, so every route needs a state; any
        // state besides these three leaves the text and bar color as the layout has them.
        switch (routeState) {
            case DEFAULT:
                tvState.setText(getResources().getString(R.string.state_default));
                stateBar.setBackgroundResource(R.color.list_item_route_state_default);
                break;
            case STARTED:
                tvState.setText(getResources().getString(R.string.state_started));
                stateBar.setBackgroundResource(R.color.list_item_route_state_started);
                break;
            case FINISHED:
                tvState.setText(getResources().getString(R.string.state_finished));
                stateBar.setBackgroundResource(R.color.list_item_route_state_finished);
        }
    }

    @Click(R.id.btnMore)
    void onBtnMoreClicked() {
        // With no listener set, the click does nothing.
        if (itemListener != null) {
            itemListener.onBtnMoreClicked(route);
        }
    }
}

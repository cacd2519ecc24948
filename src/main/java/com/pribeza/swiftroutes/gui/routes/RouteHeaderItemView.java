/*
 * Header row of the route list showing the tour's name, duration, distance and, when the tour has
 * a time window, its working hours. The child view fields are filled by RouteHeaderItemView_
 * before bind is called, and bind must not run earlier.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;
import com.pribeza.swiftroutes.utils.StringUtils;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_route_header)
public class RouteHeaderItemView extends LinearLayout {

    @App
    SwiftRoutesApplication application;

    @ViewById
    TextView tvTourName;
    @ViewById
    TextView tvDuration;
    @ViewById
    TextView tvDistance;
    @ViewById
    TextView tvWorkingTime;
    @ViewById
    LinearLayout workingTimeBox;


    public RouteHeaderItemView(Context context) {
        super(context);
    }

    /**
     * Durations and distances are formatted with the project's own StringUtils, not the
     * commons-lang class.
     */
    public void bind(Tour tour) {
        tvTourName.setText(tour.getName());
        tvDuration.setText(StringUtils.formatDuration(tour.getDuration()));
        tvDistance.setText(StringUtils.formatDistance(tour.getDistance()));
        // The box is only ever set to VISIBLE here; without a time window it keeps the visibility
        // the layout gives it. The earliest and latest times go through formatDuration, the same
        // formatter used for the tour duration.
        if (tour.getTimeWindow() != null) {
            workingTimeBox.setVisibility(View.VISIBLE);
            String timeWindowBegin = StringUtils.formatDuration(tour.getTimeWindow().getEarliestTime());
            String timeWindowEnd = StringUtils.formatDuration(tour.getTimeWindow().getLatestTime());
            tvWorkingTime.setText(timeWindowBegin + " - " + timeWindowEnd);
        }
    }
}

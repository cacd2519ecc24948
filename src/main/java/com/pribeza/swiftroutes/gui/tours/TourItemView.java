/*
 * One row of the tour list. bind writes the name, destination count, duration and distance of a
 * Tour into the row. The working-time box is shown only when the tour has a time window. The view
 * fields are filled by the generated subclass after inflation, so bind needs an instance made by
 * TourItemView_.build.
 */
package com.pribeza.swiftroutes.gui.tours;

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

@EViewGroup(R.layout.list_item_tour)
public class TourItemView extends LinearLayout {

    @App
    SwiftRoutesApplication application;

    @ViewById
    LinearLayout workingTimeBox;

    @ViewById
    TextView tvTourName;
    @ViewById
    TextView tvItemsCount;
    @ViewById
    TextView tvWorkingTime;
    @ViewById
    TextView tvDuration;
    @ViewById
    TextView tvDistance;

    public TourItemView(Context context) {
        super(context);
    }

    public void bind(Tour tour) {
        tvTourName.setText(tour.getName());
        // The count is wrapped in brackets: 5 destinations shows "(5)".
        tvItemsCount.setText("(" + tour.getDestinationCount() + ")");
        tvDuration.setText(StringUtils.formatDuration(tour.getDuration()));
        tvDistance.setText(StringUtils.formatDistance(tour.getDistance()));
        // Rows are recycled, so both branches set the visibility. Otherwise a row reused from a
        // tour with a window would still show that window's times.
        if (tour.getTimeWindow() != null) {
            workingTimeBox.setVisibility(View.VISIBLE);
            // Both ends of the window use the same formatter as the tour duration and are joined
            // as "earliest - latest".
            String earliest = StringUtils.formatDuration(tour.getTimeWindow().getEarliestTime());
            String latest = StringUtils.formatDuration(tour.getTimeWindow().getLatestTime());
            tvWorkingTime.setText(earliest + " - " + latest);
        } else {
            workingTimeBox.setVisibility(View.GONE);
        }
    }

}

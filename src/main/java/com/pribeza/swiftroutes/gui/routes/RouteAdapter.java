/*
 * Feeds a ListView with one header row for the selected tour followed by one row per route of that
 * tour. The tour is read from the application only when updateAdapter is called, and until then
 * the count is zero. Position 0 maps to the header and position n to route n-1.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/*
    Adapter responsible for display route items in ListView
 */
@EBean
public class RouteAdapter extends BaseAdapter {

    @App
    SwiftRoutesApplication application;
    @RootContext
    Context context;

    private Tour tour;
    /**
     * Handed to each route row on bind and may be null; RouteItemView checks it before use.
     */
    private RouteItemListener itemListener;

    public void updateAdapter() {
        tour = application.getSelectedTour();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new header or route view is built for every call.
        if (position == 0) {
            RouteHeaderItemView routeHeaderItemView = RouteHeaderItemView_.build(context);
            routeHeaderItemView.bind(tour);
            return routeHeaderItemView;
        } else {
            RouteItemView routeItemView = RouteItemView_.build(context);
            routeItemView.bind(tour, getItem(position), itemListener);
            return routeItemView;
        }
    }

    @Override
    public int getCount() {
        // Example: a tour with 3 routes gives 4 rows, and with no tour loaded the list has no
        // rows.
        return tour == null ? 0 : tour.getRoutesSize() + 1;
    }

    @Override
    public Route getItem(int position) {
        // The header row has no Route, so position 0 returns null; position 2 returns the route at
        // index 1.
        return position == 0 ? null : tour.getRoutes().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RouteItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(RouteItemListener routeItemListener) {
        this.itemListener = routeItemListener;
    }
}

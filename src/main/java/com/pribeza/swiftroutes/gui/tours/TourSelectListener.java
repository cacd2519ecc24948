/*
 * Callback through which the tour list reports the tour that was picked.
 */
package com.pribeza.swiftroutes.gui.tours;

import com.pribeza.swiftroutes.control.thrift.object.Tour;

public interface TourSelectListener {

    void onSelectTour(Tour tour);

}

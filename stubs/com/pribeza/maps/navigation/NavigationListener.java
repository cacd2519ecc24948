// Stand-in for the map library's navigation callbacks.
package com.pribeza.maps.navigation;

import com.pribeza.maps.model.Address;
import com.pribeza.maps.navigation.model.RouteInfo;

public interface NavigationListener {

	void onRoutePlanningRequested(Address destination);

	void onRoutePlanning();

	void onRouteLoaded(RouteInfo info, boolean rerouting);

	void onRouteLeft(RouteInfo info);

	void onRouteSegmentChanged(RouteInfo info, int segment);

	void onRoutePositionChanged(RouteInfo info);

	void onArrival(RouteInfo info);

	void onNavigationCanceled(RouteInfo info);
}

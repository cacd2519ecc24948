// Stand-in for the map library's NavigationListener with empty callbacks, to override what is needed.
package com.pribeza.maps.navigation;

import com.pribeza.maps.model.Address;
import com.pribeza.maps.navigation.model.RouteInfo;

public class NavigationListenerAdapter implements NavigationListener {

	@Override
	public void onRoutePlanningRequested(Address destination) {
	}

	@Override
	public void onRoutePlanning() {
	}

	@Override
	public void onRouteLoaded(RouteInfo info, boolean rerouting) {
	}

	@Override
	public void onRouteLeft(RouteInfo info) {
	}

	@Override
	public void onRouteSegmentChanged(RouteInfo info, int segment) {
	}

	@Override
	public void onRoutePositionChanged(RouteInfo info) {
	}

	@Override
	public void onArrival(RouteInfo info) {
	}

	@Override
	public void onNavigationCanceled(RouteInfo info) {
	}
}

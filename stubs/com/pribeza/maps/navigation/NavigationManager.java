// Stand-in for the map library's navigation engine: with no road network, it plans a straight line
// from the last known position to the destination, follows the LocationManager's fixes along it and
// reports the arrival within ARRIVAL_DISTANCE metres of the destination.
package com.pribeza.maps.navigation;

import com.pribeza.maps.geo.LatLng;
import com.pribeza.maps.location.Location;
import com.pribeza.maps.location.LocationListener;
import com.pribeza.maps.location.LocationManager;
import com.pribeza.maps.location.LocationProvider;
import com.pribeza.maps.navigation.model.RouteInfo;

import java.util.ArrayList;
import java.util.List;

public enum NavigationManager implements LocationListener {
	INSTANCE;

	public enum NavigationState {
		IDLE, PLANNING_REQUESTED, PLANNING_IN_PROGRESS, NAVIGATING;
	}

	private static final float ARRIVAL_DISTANCE = 30;

	private final List<NavigationListener> listeners = new ArrayList<NavigationListener>();
	private NavigationState navigationState = NavigationState.IDLE;
	private RouteInfo routeInfo;

	public void addRouteListener(NavigationListener listener) {
		listeners.add(listener);
	}

	public void removeRouteListener(NavigationListener listener) {
		listeners.remove(listener);
	}

	/** The route being followed, null when idle. */
	public RouteInfo getRouteInfo() {
		return routeInfo;
	}

	public NavigationState getNavigationState() {
		return navigationState;
	}

	public void startNavigation(LatLng destination, RoutingOptions options) {
		Location location = LocationManager.INSTANCE.getLastKnownLocation();
		routeInfo = new RouteInfo(location.getPosition(), destination, location.getBearing());
		navigationState = NavigationState.NAVIGATING;
		LocationManager.INSTANCE.addLocationListener(this, LocationProvider.GPS);
		LocationManager.INSTANCE.addLocationListener(this, LocationProvider.NETWORK);
		for (NavigationListener listener : new ArrayList<NavigationListener>(listeners)) {
			listener.onRouteLoaded(routeInfo, false);
		}
	}

	@Override
	public void onLocationChanged(Location location, LocationProvider provider) {
		if (navigationState != NavigationState.NAVIGATING) return;
		RouteInfo info = new RouteInfo(location.getPosition(), routeInfo.getDestinationPosition(), location.getBearing());
		routeInfo = info;
		for (NavigationListener listener : new ArrayList<NavigationListener>(listeners)) {
			listener.onRoutePositionChanged(info);
		}
		if (info.getDistanceToAction(0, true) <= ARRIVAL_DISTANCE) {
			routeInfo = null;
			navigationState = NavigationState.IDLE;
			LocationManager.INSTANCE.removeLocationListener(this, LocationProvider.GPS);
			LocationManager.INSTANCE.removeLocationListener(this, LocationProvider.NETWORK);
			for (NavigationListener listener : new ArrayList<NavigationListener>(listeners)) {
				listener.onArrival(info);
			}
		}
	}

	@Override
	public void onProviderAvailable(LocationProvider provider) {
	}

	@Override
	public void onProviderTemporarilyUnavailable(LocationProvider provider) {
	}

	@Override
	public void onLocationProviderChanged(LocationProvider oldProvider, LocationProvider newProvider) {
	}
}

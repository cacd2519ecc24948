// Stand-in for the map library's route state: a straight line from the current position to the destination.
package com.pribeza.maps.navigation.model;

import com.pribeza.maps.geo.LatLng;

public class RouteInfo {

	private final LatLng currentPosition;
	private final LatLng destinationPosition;
	private final float currentBearing;

	public RouteInfo(LatLng currentPosition, LatLng destinationPosition, float currentBearing) {
		this.currentPosition = currentPosition;
		this.destinationPosition = destinationPosition;
		this.currentBearing = currentBearing;
	}

	public LatLng getCurrentPosition() {
		return currentPosition;
	}

	public LatLng getDestinationPosition() {
		return destinationPosition;
	}

	public float getCurrentBearing() {
		return currentBearing;
	}

	/** The only action is the arrival, so this is the distance in metres to the destination. */
	public float getDistanceToAction(int index, boolean fromCurrentPosition) {
		float[] results = new float[1];
		android.location.Location.distanceBetween(currentPosition.getLat(), currentPosition.getLng(),
				destinationPosition.getLat(), destinationPosition.getLng(), results);
		return results[0];
	}
}

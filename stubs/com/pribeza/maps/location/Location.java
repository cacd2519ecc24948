// Stand-in for the map library's location fix: position, accuracy (m), bearing (degrees) and speed (m/s).
package com.pribeza.maps.location;

import com.pribeza.maps.geo.LatLng;

public class Location {

	private final LatLng position;
	private final float accuracy;
	private final float bearing;
	private final float speed;

	public Location(LatLng position, float accuracy, float bearing, float speed) {
		this.position = position;
		this.accuracy = accuracy;
		this.bearing = bearing;
		this.speed = speed;
	}

	public LatLng getPosition() {
		return position;
	}

	public float getAccuracy() {
		return accuracy;
	}

	public float getBearing() {
		return bearing;
	}

	public float getSpeed() {
		return speed;
	}
}

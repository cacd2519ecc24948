// Stand-in for the map library's WGS84 position: latitude and longitude in degrees.
package com.pribeza.maps.geo;

public class LatLng {

	private final double lat;
	private final double lng;

	public LatLng(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}

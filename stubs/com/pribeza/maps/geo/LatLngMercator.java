// Stand-in for the map library's projected position: spherical Mercator northing (lat) and easting (lng) in metres.
package com.pribeza.maps.geo;

public class LatLngMercator {

	private final int lat;
	private final int lng;

	public LatLngMercator(int lat, int lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public int getLat() {
		return lat;
	}

	public int getLng() {
		return lng;
	}

	/** Straight-line distance in projected metres. */
	public double distanceTo(LatLngMercator other) {
		return Math.hypot(other.lat - lat, other.lng - lng);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LatLngMercator)) return false;
		LatLngMercator other = (LatLngMercator) o;
		return lat == other.lat && lng == other.lng;
	}

	@Override
	public int hashCode() {
		return 31 * lat + lng;
	}
}

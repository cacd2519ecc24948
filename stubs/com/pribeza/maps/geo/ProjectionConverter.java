// Stand-in for the map library's projection converter: WGS84 degrees to spherical Mercator metres.
package com.pribeza.maps.geo;

public class ProjectionConverter {

	private static final double EARTH_RADIUS = 6378137;

	public static LatLngMercator wgs84ToMercator(LatLng position) {
		double x = EARTH_RADIUS * Math.toRadians(position.getLng());
		double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(position.getLat()) / 2));
		return new LatLngMercator((int) Math.round(y), (int) Math.round(x));
	}
}

// Stand-in for the map library's view state snapshot: converts between map positions and screen pixels.
// The map centre lies at the middle of the view, zoom is metres across the view width and the map is
// turned clockwise by the rotation angle around the middle.
package com.pribeza.maps.map;

import android.graphics.PointF;

import com.pribeza.maps.geo.LatLngMercator;

public class MapState {

	private final LatLngMercator mapCenter;
	private final LatLngMercator rotationCenter;
	private final int zoom;
	private final float rotationAngle;
	private final int width;
	private final int height;

	MapState(LatLngMercator mapCenter, LatLngMercator rotationCenter, int zoom, float rotationAngle, int width, int height) {
		this.mapCenter = mapCenter;
		this.rotationCenter = rotationCenter;
		this.zoom = zoom;
		this.rotationAngle = rotationAngle;
		this.width = width;
		this.height = height;
	}

	public LatLngMercator getRotationCenter() {
		return rotationCenter;
	}

	public float getMetresPerPixel() {
		return zoom / (float) Math.max(width, 1);
	}

	public PointF toScreen(LatLngMercator position) {
		float scale = getMetresPerPixel();
		double angle = Math.toRadians(rotationAngle);
		double dx = (position.getLng() - mapCenter.getLng()) / scale;
		double dy = (mapCenter.getLat() - position.getLat()) / scale;
		return new PointF((float) (width / 2f + dx * Math.cos(angle) - dy * Math.sin(angle)),
				(float) (height / 2f + dx * Math.sin(angle) + dy * Math.cos(angle)));
	}

	public LatLngMercator toGeo(float x, float y) {
		float scale = getMetresPerPixel();
		double angle = Math.toRadians(rotationAngle);
		double dx = x - width / 2f;
		double dy = y - height / 2f;
		double east = (dx * Math.cos(angle) + dy * Math.sin(angle)) * scale;
		double south = (-dx * Math.sin(angle) + dy * Math.cos(angle)) * scale;
		return new LatLngMercator(mapCenter.getLat() - (int) Math.round(south), mapCenter.getLng() + (int) Math.round(east));
	}
}

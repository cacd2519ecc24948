// Stand-in for the map library's marker: an image placed on the map at a position by MapMarkerOverlay.
package com.pribeza.maps.map;

import android.content.Context;
import android.widget.ImageView;

import com.pribeza.maps.geo.LatLngMercator;

public class MapMarker extends ImageView {

	/** Which point of the image lies on the position. */
	public enum PositionGravity {
		CENTER, BOTTOM;
	}

	private LatLngMercator position;
	private PositionGravity positionGravity = PositionGravity.CENTER;

	public MapMarker(Context context) {
		super(context);
	}

	public LatLngMercator getPosition() {
		return position;
	}

	public void setPosition(LatLngMercator position) {
		this.position = position;
		requestLayout();
	}

	public PositionGravity getPositionGravity() {
		return positionGravity;
	}

	public void setPositionGravity(PositionGravity gravity) {
		positionGravity = gravity;
		requestLayout();
	}

	/** Turns the image clockwise by the angle in degrees; null shows it upright. */
	public void setRotationAngle(Float angle) {
		setRotation(angle != null ? angle : 0f);
	}
}

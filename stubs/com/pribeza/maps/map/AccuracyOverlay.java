// Stand-in for the map library's accuracy overlay: a translucent circle of the accuracy radius
// around the position, drawn by the MapRenderer.
package com.pribeza.maps.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.pribeza.maps.geo.LatLngMercator;

public class AccuracyOverlay {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private volatile LatLngMercator position;
	private volatile float accuracy;
	private volatile boolean enabled = true;

	public AccuracyOverlay() {
		paint.setColor(0x403070FF);
	}

	public void setPosition(LatLngMercator position) {
		this.position = position;
	}

	public float getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	void draw(Canvas canvas, MapState mapState) {
		LatLngMercator center = position;
		if (!enabled || center == null || accuracy <= 0) return;
		PointF point = mapState.toScreen(center);
		canvas.drawCircle(point.x, point.y, accuracy / mapState.getMetresPerPixel(), paint);
	}
}

// Stand-in for the map library's marker layer: a view that lays its markers out at their
// positions' screen points in the last MapState.
package com.pribeza.maps.map;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public class MapMarkerOverlay extends ViewGroup {

	private MapState mapState;

	public MapMarkerOverlay(Context context) {
		super(context);
	}

	public void addMarker(MapMarker marker) {
		addView(marker);
	}

	public void removeMarker(MapMarker marker) {
		removeView(marker);
	}

	public void clearMarkers() {
		removeAllViews();
	}

	public void layoutMapMarkers(MapState mapState) {
		this.mapState = mapState;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			MapMarker marker = (MapMarker) getChildAt(i);
			if (marker.getVisibility() == View.GONE) continue;
			int width = marker.getMeasuredWidth();
			int height = marker.getMeasuredHeight();
			if (mapState == null || marker.getPosition() == null) {
				// Not placed yet: kept out of sight.
				marker.layout(-width, -height, 0, 0);
				continue;
			}
			PointF point = mapState.toScreen(marker.getPosition());
			int left = Math.round(point.x) - width / 2;
			int top = Math.round(point.y) - (marker.getPositionGravity() == MapMarker.PositionGravity.BOTTOM ? height : height / 2);
			marker.layout(left, top, left + width, top + height);
		}
	}
}

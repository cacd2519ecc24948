// Stand-in for the map library's render request: the view state to draw.
package com.pribeza.maps.map.model;

import com.pribeza.maps.map.MapState;

public class RenderRequest {

	private final MapState mapState;

	public RenderRequest(MapState mapState) {
		this.mapState = mapState;
	}

	public MapState getMapState() {
		return mapState;
	}
}

// Stand-in for the map library's daylight style.
package com.pribeza.maps.map;

import android.content.Context;

public class MapStyleDaylight extends MapStyle {

	public MapStyleDaylight(Context context) {
	}
}

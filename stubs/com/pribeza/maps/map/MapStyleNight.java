// Stand-in for the map library's night style.
package com.pribeza.maps.map;

import android.content.Context;

public class MapStyleNight extends MapStyle {

	public MapStyleNight(Context context) {
	}
}

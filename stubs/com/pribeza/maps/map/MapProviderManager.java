// Stand-in for the map library's map data sources by zoom: there are none; the listeners are kept.
package com.pribeza.maps.map;

import java.util.ArrayList;
import java.util.List;

public enum MapProviderManager {
	INSTANCE;

	private final List<MapProvider.MapProviderListener> listeners = new ArrayList<MapProvider.MapProviderListener>();

	/** The provider serving this zoom: none. */
	public MapProvider getExactProvider(int zoom) {
		return null;
	}

	public void addMapProviderListener(MapProvider.MapProviderListener listener) {
		listeners.add(listener);
	}

	public void removeMapProviderListener(MapProvider.MapProviderListener listener) {
		listeners.remove(listener);
	}
}

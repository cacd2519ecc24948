// Stand-in for the map library's map data source. No map data can be had, so there is no provider.
package com.pribeza.maps.map;

public abstract class MapProvider {

	public interface MapProviderListener {
		void onMapDownloadComplete(MapProvider map);
	}
}

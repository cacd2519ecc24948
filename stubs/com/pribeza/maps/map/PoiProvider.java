// Stand-in for the map library's POI store: no POI data can be had, so it holds none; the listeners are kept.
package com.pribeza.maps.map;

import com.pribeza.maps.map.model.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiProvider {

	public interface PoiProviderListener {
		void onPoiInserted(List<Poi> addedPois);

		void onPoiUpdated(List<Poi> updatedPois);

		void onPoiDeleted(List<Poi> deletedPois);
	}

	private static final PoiProvider INSTANCE = new PoiProvider();

	private final List<PoiProviderListener> listeners = new ArrayList<PoiProviderListener>();

	public static PoiProvider getInstance() {
		return INSTANCE;
	}

	public List<Poi> getAllDownloadedPois() {
		return Collections.emptyList();
	}

	public void addPoiProviderListener(PoiProviderListener listener) {
		listeners.add(listener);
	}

	public void removePoiProviderListener(PoiProviderListener listener) {
		listeners.remove(listener);
	}
}

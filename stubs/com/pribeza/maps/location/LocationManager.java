// Stand-in for the map library's location service: hands the platform's GPS and network fixes
// (android.location.LocationManager) to its listeners by provider and keeps the newest.
package com.pribeza.maps.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.pribeza.maps.geo.LatLng;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum LocationManager {
	INSTANCE;

	private static final String TAG = "LocationManager";

	private final Map<LocationProvider, List<LocationListener>> listeners = new EnumMap<LocationProvider, List<LocationListener>>(LocationProvider.class);
	private Location lastKnownLocation = new Location(new LatLng(0, 0), 0, 0, 0);
	private LocationProvider currentProvider;
	/** The application whose platform location service delivers the fixes, null while none does. */
	private Context context;

	private final android.location.LocationListener platformListener = new android.location.LocationListener() {
		@Override
		public void onLocationChanged(android.location.Location fix) {
			LocationProvider provider = toProvider(fix.getProvider());
			Location location = new Location(new LatLng(fix.getLatitude(), fix.getLongitude()), fix.getAccuracy(), fix.getBearing(), fix.getSpeed());
			lastKnownLocation = location;
			LocationProvider oldProvider = currentProvider;
			currentProvider = provider;
			if (oldProvider != provider) {
				Set<LocationListener> all = new LinkedHashSet<LocationListener>();
				for (List<LocationListener> list : listeners.values()) {
					all.addAll(list);
				}
				for (LocationListener listener : all) {
					listener.onLocationProviderChanged(oldProvider, provider);
				}
			}
			for (LocationListener listener : new ArrayList<LocationListener>(listeners.get(provider))) {
				listener.onLocationChanged(location, provider);
			}
		}

		@Override
		public void onProviderEnabled(String name) {
			LocationProvider provider = toProvider(name);
			for (LocationListener listener : new ArrayList<LocationListener>(listeners.get(provider))) {
				listener.onProviderAvailable(provider);
			}
		}

		@Override
		public void onProviderDisabled(String name) {
			LocationProvider provider = toProvider(name);
			for (LocationListener listener : new ArrayList<LocationListener>(listeners.get(provider))) {
				listener.onProviderTemporarilyUnavailable(provider);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	LocationManager() {
		for (LocationProvider provider : LocationProvider.values()) {
			listeners.put(provider, new ArrayList<LocationListener>());
		}
	}

	public void addLocationListener(LocationListener listener, LocationProvider provider) {
		List<LocationListener> list = listeners.get(provider);
		if (!list.contains(listener)) list.add(listener);
		// Registers on the first listener, and again if the application has changed since.
		Context application = currentApplication();
		if (application != context) {
			stopPlatformUpdates();
			startPlatformUpdates(application);
		}
	}

	public void removeLocationListener(LocationListener listener, LocationProvider provider) {
		listeners.get(provider).remove(listener);
		for (List<LocationListener> list : listeners.values()) {
			if (!list.isEmpty()) return;
		}
		stopPlatformUpdates();
	}

	public Location getLastKnownLocation() {
		return lastKnownLocation;
	}

	/** The provider of the newest fix, null before the first one. */
	public LocationProvider getCurrentLocationProvider() {
		return currentProvider;
	}

	private void startPlatformUpdates(Context application) {
		context = application;
		android.location.LocationManager platform = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String name : new String[] { android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER }) {
			try {
				platform.requestLocationUpdates(name, 0, 0, platformListener, Looper.getMainLooper());
			} catch (SecurityException | IllegalArgumentException e) {
				// No permission or no such provider: that source gives no fixes.
				Log.w(TAG, "No location updates from " + name, e);
			}
		}
	}

	private void stopPlatformUpdates() {
		if (context == null) return;
		((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(platformListener);
		context = null;
	}

	private static LocationProvider toProvider(String name) {
		return android.location.LocationManager.GPS_PROVIDER.equals(name) ? LocationProvider.GPS : LocationProvider.NETWORK;
	}

	/** The running application, found through the platform so that callers need not pass a context. */
	private static Context currentApplication() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

// Stand-in for the map library's location callbacks.
package com.pribeza.maps.location;

public interface LocationListener {

	void onProviderAvailable(LocationProvider provider);

	void onProviderTemporarilyUnavailable(LocationProvider provider);

	void onLocationProviderChanged(LocationProvider oldProvider, LocationProvider newProvider);

	void onLocationChanged(Location location, LocationProvider provider);
}

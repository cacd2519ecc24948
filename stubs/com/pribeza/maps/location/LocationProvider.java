// Stand-in for the map library's location sources.
package com.pribeza.maps.location;

public enum LocationProvider {
	GPS, NETWORK;
}

// Stand-in for the map library's map style. No map features are drawn, so a style holds nothing.
package com.pribeza.maps.map;

public abstract class MapStyle {
}

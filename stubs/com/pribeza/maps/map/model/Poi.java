// Stand-in for the map library's point of interest: no POI data can be had, so none exist.
package com.pribeza.maps.map.model;

public class Poi {
}

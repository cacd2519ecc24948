// Stand-in for the map library's address: only a parameter of NavigationListener, as no geocoder can be had.
package com.pribeza.maps.model;

public class Address {
}

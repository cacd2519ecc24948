// Stand-in for the map library's colour schemes.
package com.pribeza.maps.colorscheme;

public enum ColorScheme {
	DAYLIGHT, NIGHT;
}

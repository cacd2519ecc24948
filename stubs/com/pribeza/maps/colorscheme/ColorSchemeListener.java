// Stand-in for the map library's colour scheme callback.
package com.pribeza.maps.colorscheme;

public interface ColorSchemeListener {

	void onColorSchemeChanged(ColorScheme colorScheme);
}

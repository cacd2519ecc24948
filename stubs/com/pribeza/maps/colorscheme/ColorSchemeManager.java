// Stand-in for the map library's colour scheme switch. Nothing here switches to night (no light
// sensor or clock rule), so the scheme stays DAYLIGHT; the listeners are kept.
package com.pribeza.maps.colorscheme;

import java.util.ArrayList;
import java.util.List;

public enum ColorSchemeManager {
	INSTANCE;

	private final List<ColorSchemeListener> listeners = new ArrayList<ColorSchemeListener>();

	public ColorScheme getCurrentColorScheme() {
		return ColorScheme.DAYLIGHT;
	}

	public void addColorSchemeChangeListener(ColorSchemeListener listener) {
		listeners.add(listener);
	}

	public void removeColorSchemeChangeListener(ColorSchemeListener listener) {
		listeners.remove(listener);
	}
}

/*
 * Key strings for stored preference values; RequestManager saves the login session key under
 * SESSION_KEY_KEY and reads it back for the request header.
 */
package com.pribeza.swiftroutes.control.constant;

public class PreferencesConstants {

	public static final String SESSION_KEY_KEY = "session_key";

	public static final String TOURS_KEY = "tours_key";

	public static final String ROUTES_MAP_KEY = "routes_map";

	public static final String SETTINGS_MAP_KEY = "settings_map";

	public static final String SELECTED_TOUR_KEY = "selected_tour";
}

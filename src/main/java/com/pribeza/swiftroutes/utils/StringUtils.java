package com.pribeza.swiftroutes.utils;

import java.util.Locale;

public class StringUtils {

    /**
     * Seconds as hours and minutes: 5400 gives "1:30".
     */
    public static String formatDuration(long seconds) {
        long minutes = seconds / 60;
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Metres as kilometres with one decimal: 12345 gives "12.3 km".
     */
    public static String formatDistance(int metres) {
        return String.format(Locale.US, "%.1f km", metres / 1000.0);
    }
}

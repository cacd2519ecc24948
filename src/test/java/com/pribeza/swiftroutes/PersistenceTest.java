/*
 * Checks that the application object's tours, selected tour, routes map and settings map come back
 * equal after its in-memory fields are cleared by reflection, which is how the tests stand in for
 * a process restart. It also checks PreferencesManager's typed getters for missing keys, removal
 * of a key by setting null, and change listeners that hear only the key they were registered for.
 */
package com.pribeza.swiftroutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.pribeza.swiftroutes.control.preferences.PreferencesManager;
import com.pribeza.swiftroutes.control.preferences.PreferencesManager_;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.Settings;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PersistenceTest extends AppTestBase {

    /** A new process starts with empty fields and the same preferences. */
    private static void restartProcess(SwiftRoutesApplication application) throws Exception {
        // These names must match fields declared in SwiftRoutesApplication; if one is renamed,
        // getDeclaredField throws NoSuchFieldException and both tests fail.
        for (String name : new String[] { "tours", "selectedTour", "routesMap", "settingsMap" }) {
            Field field = SwiftRoutesApplication.class.getDeclaredField(name);
            // Lets the test write the fields whatever their access modifier.
            field.setAccessible(true);
            // With the fields null, the getters must rebuild their values from what was stored, or
            // the equality checks below fail.
            field.set(application, null);
        }
    }

    @Test
    public void toursSelectionRoutesAndSettingsSurviveRestart() throws Exception {
        // Opening the tours screen loads the tours and settings that are then read from the
        // application.
        openTours();
        SwiftRoutesApplication application = SwiftRoutesApplication_.getInstance();
        // Copies are taken before the restart, so the later checks compare against values read
        // before the fields were cleared.
        List<Tour> tours = new ArrayList<>(application.getTours());
        HashMap<Long, Settings> settings = new HashMap<>(application.getSettingsMap());
        HashMap<Long, List<Route>> routes = new HashMap<>();
        routes.put(1L, serverRoutes(1));
        application.setRoutesMap(routes);
        // Index 1 is used so that a restored selection can be told apart from the first tour in
        // the list.
        application.setSelectedTour(tours.get(1));

        restartProcess(application);
        assertEquals(tours, application.getTours());
        assertEquals(tours.get(1), application.getSelectedTour());
        assertEquals(routes, application.getRoutesMap());
        assertEquals(settings, application.getSettingsMap());

        // Clearing the selection must also persist: after the restart it stays null rather than
        // coming back as the earlier tour.
        application.setSelectedTour(null);
        restartProcess(application);
        assertNull(application.getSelectedTour());
    }

    @Test
    public void preferencesGettersRemovalAndPerKeyListeners() {
        PreferencesManager preferences = PreferencesManager_.getInstance_(RuntimeEnvironment.getApplication());
        assertNull(preferences.getBoolean("absent"));
        assertNull(preferences.getFloat("absent"));
        assertNull(preferences.getLong("absent"));
        assertNull(preferences.getString("absent"));
        // For missing keys getInt gives -1, while the other getters give null.
        assertEquals(-1, (int) preferences.getInt("absent"));

        preferences.set("flag", false);
        assertEquals(false, preferences.getBoolean("flag", true));
        // Setting null removes the key, so the getter's default of true comes back.
        preferences.set("flag", null);
        assertEquals(true, preferences.getBoolean("flag", true));

        List<String> heard = new ArrayList<>();
        // Records each key together with its new value, so the list shows both who was notified
        // and what they saw.
        OnSharedPreferenceChangeListener listener = (shared, key) -> heard.add(key + "=" + shared.getString(key, null));
        preferences.addChangeListener("watched", listener);
        preferences.set("watched", "a");
        preferences.set("other", "b");
        preferences.removeChangeListener("watched", listener);
        preferences.set("watched", "c");
        // Exactly one entry is expected: changes to other keys and changes made after removal are
        // not heard.
        assertEquals(Arrays.asList("watched=a"), heard);
    }
}

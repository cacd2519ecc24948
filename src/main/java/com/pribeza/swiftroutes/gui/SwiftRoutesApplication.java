/*
 * Application-wide holder for the tour data that screens share: the tour list, the selected tour,
 * routes per tour and settings per tour. Each getter returns its field when set and otherwise
 * reads a string from PreferencesManager and parses it with ParseUtils. Each setter updates the
 * field and writes the serialized value back, so the data outlives the process. After injection it
 * fixes the app mode and derives the static server URL from it.
 */
package com.pribeza.swiftroutes.gui;

import static com.pribeza.swiftroutes.control.constant.PreferencesConstants.ROUTES_MAP_KEY;
import static com.pribeza.swiftroutes.control.constant.PreferencesConstants.SELECTED_TOUR_KEY;
import static com.pribeza.swiftroutes.control.constant.PreferencesConstants.SETTINGS_MAP_KEY;
import static com.pribeza.swiftroutes.control.constant.PreferencesConstants.TOURS_KEY;

import android.app.Application;

import com.pribeza.swiftroutes.control.preferences.PreferencesManager;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.Settings;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

@EApplication
public class SwiftRoutesApplication extends Application {

    /**
     * Static and public, so any class can read it; initServiceURL sets it.
     */
    public static String TOUR_SERVER_URL;

    @Bean
    PreferencesManager preferencesManager;

    private ApplicationMode appMode;
    private ArrayList<Tour> tours;
    private Tour selectedTour;
    private HashMap<Long, List<Route>> routesMap;
    private HashMap<Long, Settings> settingsMap;

    /**
     * Runs after the preferencesManager bean is injected. The mode is fixed here, so the ANTARES
     * case is the one initServiceURL takes.
     */
    @AfterInject
    void onAfterInject() {
        appMode = ApplicationMode.ANTARES;
        initServiceURL();
    }

    /**
     * The mode picks the server every tour request goes to. A mode without a case leaves the URL
     * unchanged. The system property tour.server.url, when set, takes the place of the mode's URL.
     */
    private void initServiceURL() {
        switch (appMode) {
            case LOCAL:
                TOUR_SERVER_URL = "http://192.168.88.190:8080/TourServer/TourServlet";
                break;
            case GEOX:
                TOUR_SERVER_URL = "http://203.0.113.10:9090/TourServer/TourServlet";
                break;
            case ANTARES:
                TOUR_SERVER_URL = "http://203.0.113.20:8080/TourServer/TourServlet";
                break;
        }
        TOUR_SERVER_URL = System.getProperty("tour.server.url", TOUR_SERVER_URL);
    }

    public Map<Long, List<Route>> getRoutesMap() {
        // A null field means not yet loaded. A parse that yields null leaves it null, so the next
        // call reads preferences again.
        if (routesMap != null) {
            return routesMap;
        }
        final String routesMapJSON = preferencesManager.getString(ROUTES_MAP_KEY, null);
        // The cast assumes the stored string was written by setRoutesMap; a non-HashMap value
        // under this key fails here with ClassCastException.
        routesMap = (HashMap<Long, List<Route>>) ParseUtils.stringToObject(routesMapJSON);
        return routesMap;
    }

    public void setRoutesMap(HashMap<Long, List<Route>> routesMap) {
        // The field is set before the write, so getters see the new map even if serialization
        // throws afterward.
        this.routesMap = routesMap;
        final String routesMapJSON = ParseUtils.objectToString(routesMap);
        preferencesManager.set(ROUTES_MAP_KEY, routesMapJSON);
    }

    public HashMap<Long, Settings> getSettingsMap() {
        if (settingsMap != null) {
            return settingsMap;
        }
        final String settingsMapJSON = preferencesManager.getString(SETTINGS_MAP_KEY, null);
        settingsMap = (HashMap<Long, Settings>) ParseUtils.stringToObject(settingsMapJSON);
        return settingsMap;
    }

    public void setSettingsMap(HashMap<Long, Settings> settingsMap) {
        this.settingsMap = settingsMap;
        final String settingsMapJSON = ParseUtils.objectToString(settingsMap);
        preferencesManager.set(SETTINGS_MAP_KEY, settingsMapJSON);
    }

    public List<Tour> getTours() {
        if (tours != null) {
            return tours;
        }
        final String tourJSON = preferencesManager.getString(TOURS_KEY, null);
        // Same lazy-load rule as getRoutesMap; the cast needs the value saved by setTours.
        tours = (ArrayList<Tour>) ParseUtils.stringToObject(tourJSON);
        return tours;
    }

    public void setTours(ArrayList<Tour> tours) {
        this.tours = tours;
        final String jsonTours = ParseUtils.objectToString(tours);
        preferencesManager.set(TOURS_KEY, jsonTours);
    }

    public Tour getSelectedTour() {
        if (selectedTour != null) {
            return selectedTour;
        }
        final String selectedTourJSON = preferencesManager.getString(SELECTED_TOUR_KEY, null);
        selectedTour = (Tour) ParseUtils.stringToObject(selectedTourJSON);
        return selectedTour;
    }

    public void setSelectedTour(Tour selectedTour) {
        this.selectedTour = selectedTour;
        final String selectedTourJSON = ParseUtils.objectToString(selectedTour);
        preferencesManager.set(SELECTED_TOUR_KEY, selectedTourJSON);
    }

    /**
     * Reads the routesMap and selectedTour fields directly, not through the getters, so a getter
     * or setter must have loaded both first or this throws NullPointerException. Only the
     * in-memory map changes; the stored copy keeps its last saved value until setRoutesMap runs
     * again.
     */
    public void putRoutesToSelectedTour(List<Route> routes) {
        routesMap.put(selectedTour.getId(), routes);
    }

    /**
     * Same precondition on settingsMap and selectedTour; returns null when the map has no entry
     * for the selected tour's id.
     */
    public Settings getSelectedTourSettings() {
        return settingsMap.get(selectedTour.getId());
    }

    /**
     * Chooses which server case initServiceURL takes.
     */
    public enum ApplicationMode {
        LOCAL,
        GEOX,
        ANTARES;
    }
}

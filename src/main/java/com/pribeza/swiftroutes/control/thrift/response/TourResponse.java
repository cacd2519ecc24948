/*
 * Bundles a list of tours with a map from Long keys to Settings as one response value. The
 * constructor and setters keep the given collections by reference, so changes made through a
 * getter's result show in this object.
 */
package com.pribeza.swiftroutes.control.thrift.response;

import com.pribeza.swiftroutes.control.thrift.object.Settings;
import com.pribeza.swiftroutes.control.thrift.object.Tour;

import java.util.ArrayList;
import java.util.HashMap;

public class TourResponse {

    private ArrayList<Tour> tours;
    private HashMap<Long, Settings> tourSettingsMap;

    public TourResponse(ArrayList<Tour> tours, HashMap<Long, Settings> tourSettingsMap) {
        this.tours = tours;
        this.tourSettingsMap = tourSettingsMap;
    }

    public ArrayList<Tour> getTours() {
        return tours;
    }

    public void setTours(ArrayList<Tour> tours) {
        this.tours = tours;
    }

    public HashMap<Long, Settings> getTourSettingsMap() {
        return tourSettingsMap;
    }

    public void setTourSettingsMap(HashMap<Long, Settings> tourSettingsMap) {
        this.tourSettingsMap = tourSettingsMap;
    }

    @Override
    public String toString() {
        // Prints as TourResponse{tours=[...], tourSettingsMap={...}}, each part in its
        // collection's own toString form; a null field prints as "null".
        final StringBuffer sb = new StringBuffer("TourResponse{");
        sb.append("tours=").append(tours);
        sb.append(", tourSettingsMap=").append(tourSettingsMap);
        sb.append('}');
        return sb.toString();
    }
}

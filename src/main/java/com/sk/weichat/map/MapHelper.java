package com.sk.weichat.map;

/**
 * The app's map types.
 */
public class MapHelper {

    /**
     * A point by latitude and longitude in degrees: the map library's LatLng with getters.
     */
    public static class LatLng extends com.baidu.mapapi.model.LatLng {

        public LatLng(double latitude, double longitude) {
            super(latitude, longitude);
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}

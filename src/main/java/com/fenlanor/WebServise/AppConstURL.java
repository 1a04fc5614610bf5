/*
 * Holds the base service URL and endpoint strings used by the Retrofit interface and by geocoding
 * lookups.
 */
package com.fenlanor.WebServise;

public interface AppConstURL {
    String URL = "http://api.example/apps/fenlanor/";



    interface Method {
        //--------- Google API
        String GOOGLE_API_GEOCODE = "https://maps.googleapis.com/maps/api/geocode/json";
        /**
         * Evaluated once, when the interface is initialized; callers append the address after the
         * trailing query key.
         */
        String GOOGLE_API_GET_LAT_LON = System.getProperty("fenlanor.geocode.url", GOOGLE_API_GEOCODE) + "?address=";
        String PARAM_SPLASH = "splash";
    }
}

package com.fenlanor;

import com.google.android.gms.maps.model.LatLng;

/**
 * Application interface
 */

public final class I {
    /**
     * Result of pinging the server.
     */
    public interface PingOnServerListener {
        /**
         * M.checkPingServerConnection calls this on its own worker thread. UI work must be posted
         * to the main thread.
         */
        void havePing();

        /**
         * Same thread rule as havePing. Also called when the server answers with any status other
         * than 200.
         */
        void notPing();
    }

    /**
     * Permission listener, at this time we're asking the user for permission access location.
     */
    public interface LocationListener {
        void onGetLocation(LatLng location);

        void notHighAccuracy(OnPermissionOrTurnOnGpsMainActivityListener listener);
    }

    /**
     * Receives the latitude and longitude found for a city name.
     */
    public interface LatLngCityResultReceiverListener {
        /**
         * latLng is null when the lookup or parsing fails. M.searchNameCityInMap delivers it
         * through AppDelegate's handler.
         */
        void onReceivedLatLngCity(LatLng latLng);
    }

    /**
     * Turning on the GPS, after the user clicked on Button Accept and Deny.
     */
    public interface OnAllowedTurnOnGPSListener {
        void onAllowTurnOnGPS();

        void onDenyTurnOnGPS();
    }

    /**
     * The access permissions (Accept - Permission Deny)
     */
    public interface OnPermissionOrTurnOnGpsMainActivityListener {
        /**
         * Coordinates arrive as strings; callers parse them.
         */
        void onAccessLocation(String latitude, String longitude);

        void onDeniedAccess(String message);
    }

    /**
     * Selection of a bookmarked location.
     */
    public interface OnSelectLocationBookMarkListener {
        /**
         * nameLocation is the bookmark's stored name, passed alongside its position.
         */
        void onSelectLocationBookMark(LatLng latLng, String nameLocation);
    }

    /**
     * Listener SnackBars
     */
    public interface SnackBarButtonClickListener {
        void onClick();
    }

    /**
     * Selection of a language in the languages dialog.
     */
    public interface OnDialogSelectLanguagesClickedListener {
        void onSelectLanguages(int buttonRadio);
    }

    /**
     * Permission allowing or denial of access location from the user sent clicks on click this method listener.
     */
    public interface OnAllowedPermissionAccessLocationListener {
        void onAllowPermissionAccessLocationFromBottomSheet();

        void onDenyPermissionAccessLocationFromBottomSheet();
    }

    /**
     * Receives the name of a location.
     */
    public interface OnGetNameLocationListener {
        /**
         * The argument is raw JSON text, not an extracted name.
         */
        void onGetNameLocation(String json);
    }

    /**
     * Close info window
     */
    public interface OnCloseInfowWindowListener {
        void onCloseInfoWindow();
    }

    /**
     * Select map type.
     */
    public interface OnCSelectMapTypeListener {
        /**
         * mapType is passed through as an int.
         */
        void onMapTypeSelected(int mapType);
    }

    /**
     * Not has any instance!
     */
    private I() {
    }
}

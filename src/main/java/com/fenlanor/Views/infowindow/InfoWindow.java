/*
 * Immutable pair handed to InfoWindowManager; hide compares windows by identity, so it needs the
 * same object that was shown.
 */
package com.fenlanor.Views.infowindow;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

/**
 * One info window: the map position it belongs to and the fragment it shows.
 */
public class InfoWindow {

    private final LatLng position;
    private final Fragment windowFragment;

    public InfoWindow(LatLng position, Fragment windowFragment) {
        this.position = position;
        this.windowFragment = windowFragment;
    }

    public LatLng getPosition() {
        return position;
    }

    public Fragment getWindowFragment() {
        return windowFragment;
    }
}

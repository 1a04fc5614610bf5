/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on the map, made by GoogleMap.addMarker.
 */
public final class Marker {
    /**
     * Position and title are fixed; the library's Marker can change them through setPosition and
     * setTitle.
     */
    private final LatLng position;
    private final String title;
    private final List<Marker> owner;
    private final Runnable redraw;

    /**
     * @param owner  the map's markers, which {@link #remove()} takes this one out of.
     * @param redraw redraws the map after {@link #remove()}.
     */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable redraw) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.owner = owner;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}

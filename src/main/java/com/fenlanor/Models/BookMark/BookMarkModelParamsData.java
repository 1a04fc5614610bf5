/*
 * Pairs a location name with a LatLng position so Gson can read or write one bookmark under the
 * keys nameLocation and latLon, with the LatLng handled reflectively as a nested object.
 */
package com.fenlanor.Models.BookMark;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookMarkModelParamsData {
    @SerializedName("nameLocation")
    @Expose
    private String nameLocation;
    @SerializedName("latLon")
    @Expose
    private LatLng  latLon;

    public String getNameLocation() {
        return nameLocation;
    }

    public void setNameLocation(String nameLocation) {
        this.nameLocation = nameLocation;
    }

    public LatLng getLatLon() {
        return latLon;
    }

    public void setLatLon(LatLng latLon) {
        this.latLon = latLon;
    }

    /**
     * Neither argument is checked, so a null name or position is stored as given.
     */
    public BookMarkModelParamsData(String nameLocation, LatLng latLon) {
        this.nameLocation = nameLocation;
        this.latLon = latLon;
    }
}

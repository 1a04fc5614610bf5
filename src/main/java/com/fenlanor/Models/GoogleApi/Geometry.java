/*
 * Maps the JSON object under the key location onto a LocationGoogle, forming the geometry level
 * that Gson passes through when it fills a nested result.
 */
package com.fenlanor.Models.GoogleApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {
@SerializedName("location")
@Expose
private LocationGoogle location;

public LocationGoogle getLocation() {
return location;
}

public void setLocation(LocationGoogle location) {
this.location = location;
}

    public Geometry(LocationGoogle location) {
        this.location = location;
    }
}

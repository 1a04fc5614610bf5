package ir.talriza.core.location;

import android.content.Context;
import android.location.Location;

/**
 * This class is used for getting the Location with geolocation accuracy.
 */
public class LocationHelper {

    /* ==============================================================================================
     * Constructors
     * ============================================================================================== */

    /**
     * Instantiates a new Location helper.
     */
    private LocationHelper() {
        //No Op
    }

    /**
     * Returns a {@link GeoModel} with the device location and the encrypted location.
     */
    public static GeoModel getLocation(Context context) {
        // Null when neither location permission is granted or no fix has been obtained yet; both
        // coordinates then fall back to 0.0.
        Location location = LocationManagerApiWrapper.getInstance(context).getLocation(context);
        // Never null: an empty string stands for "nothing returned".
        String encryptedLocation = InnerLocationApiWrapper.getLocationFromInnerApi(context);
        return new GeoModel.Builder()
                .setLatitude(location != null ? location.getLatitude() : 0.0)
                .setLongitude(location != null ? location.getLongitude() : 0.0)
                .setEncryptedLocation(encryptedLocation)
                .build();
    }
}

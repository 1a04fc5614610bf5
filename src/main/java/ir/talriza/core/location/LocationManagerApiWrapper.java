package ir.talriza.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.utils.DeviceUtils;
import ir.talriza.core.utils.Preconditions;

import java.math.BigDecimal;

/**
 * <b>This class is for internal purpose and should not be used directly.</b><p>
 * <p/>
 * This class is for determining latitude/longitude location.
 */
class LocationManagerApiWrapper implements LocationListener {

    // Private fields

    private static volatile LocationManagerApiWrapper instance;

    /**
     * Starts as the newest last-known fix (may be null) and is replaced wholesale by each
     * onLocationChanged callback.
     */
    private Location location;


    /**
     * Returns an instance of LocationManagerApiWrapper.
     *
     * @param context Any valid Android Context.
     * @return the single instance of {@link LocationManagerApiWrapper}.
     */
    public static LocationManagerApiWrapper getInstance(Context context) {
        // Double-checked locking: the volatile field makes the second check see a fully
        // constructed instance. Only the first caller's context is used for setup.
        if (instance == null) {
            synchronized (LocationManagerApiWrapper.class) {
                if (instance == null) {
                    instance = new LocationManagerApiWrapper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Constructor that creates a {@code LocationManagerApiWrapper} and updates the location.
     *
     * @param context The Context used to access location services.
     */
    private LocationManagerApiWrapper(Context context) {
        // Precision 0 has no effect here because NORMAL never truncates.
        location = getLastKnownLocation(context, 0, LocationAwareness.NORMAL);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred and needs fine permission; network is used when that permission or the
        // GPS provider is missing. Updates come at most every 1000 ms and only after 100 m of
        // movement, delivered on the main looper because the caller's thread may have none.
        if (ValidLocationProvider.GPS.hasRequiredPermissions(context) && locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, this, Looper.getMainLooper());
        } else if (ValidLocationProvider.NETWORK.hasRequiredPermissions(context) && locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, this, Looper.getMainLooper());
        } else {
            // No listener is registered (no permission or no such provider), and since the
            // instance is built once, granting permission later does not start updates.
            AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
        }
    }

    /**
     * Gets the truncated location object with approximate latitude and longitude.
     * <p/>
     * Provides approximate double precision latitude/longitude, to 8 decimal places.
     *
     * @param context The Context used to access location services.
     */
    public Location getTruncatedLocation(Context context) {
        // Rounds the shared cached location in place, so later getLocation calls also see the
        // rounded values until the next fix replaces it.
        if (ValidLocationProvider.GPS.hasRequiredPermissions(context) || ValidLocationProvider.NETWORK.hasRequiredPermissions(context)) {
            truncateLocationLatLon(location, 8);
        } else {
            AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
            return null;
        }
        return location;
    }

    /**
     * Gets the location object with latitude and longitude.
     * This method does not truncate location.
     * If you want to truncate location use method {@link LocationManagerApiWrapper#getTruncatedLocation(Context)} instead.
     *
     * @param context The Context used to access location services.
     */
    public Location getLocation(Context context) {
        // Permission is rechecked on every call, so a revoked permission hides the cached fix
        // without discarding it.
        if (ValidLocationProvider.GPS.hasRequiredPermissions(context) || ValidLocationProvider.NETWORK.hasRequiredPermissions(context)) {
            return location;
        } else {
            AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
            return null;
        }
    }

    /**
     * Defines valid sources for location services for this class to use.
     *
     * @hide
     */
    public enum ValidLocationProvider {
        NETWORK(LocationManager.NETWORK_PROVIDER),
        GPS(LocationManager.GPS_PROVIDER);

        @NonNull
        final String name;

        ValidLocationProvider(@NonNull final String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // getLocationFromProvider passes this string to LocationManager, so it must stay the
            // platform provider name.
            return this.name;
        }

        private boolean hasRequiredPermissions(@NonNull Context context) {
            switch (this) {
                case NETWORK:
                    // Network accepts either fine or coarse permission; GPS below accepts fine
                    // only.
                    return DeviceUtils.isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION") || DeviceUtils.isPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
                case GPS:
                    return DeviceUtils.isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION");
                default:
                    return false;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The new fix replaces the cached object entirely, dropping any earlier truncation.
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        AnLogger.debug("ADAD_SDK", "Location status changed, " + status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        AnLogger.debug("ADAD_SDK", "Location provider enabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        AnLogger.debug("ADAD_SDK", "Location provide disabled");
    }

    /* ==============================================================================================
     * Private util methods
     * ============================================================================================== */

    @Nullable
    private static Location getLastKnownLocation(@NonNull Context context, int locationPrecision, @NonNull LocationAwareness locationAwareness) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(locationAwareness);

        // DISABLED returns null without touching any provider.
        if (locationAwareness == LocationAwareness.DISABLED) {
            return null;
        }

        Location gpsLastKnownLocation = getLocationFromProvider(context, ValidLocationProvider.GPS);
        Location networkLastKnownLocation = getLocationFromProvider(context, ValidLocationProvider.NETWORK);

        if (gpsLastKnownLocation == null && networkLastKnownLocation == null) {
            return null;
        }

        // The newer fix by getTime() wins; on equal times the network fix wins because it is
        // passed second.
        Location result = getMostRecentValidLocation(gpsLastKnownLocation, networkLastKnownLocation);
        if (locationAwareness == LocationAwareness.TRUNCATED) {
            // At precision 0 this would round to whole degrees, e.g. 35.6 to 36.0.
            truncateLocationLatLon(result, locationPrecision);
        }

        return result;
    }

    @Nullable
    private static Location getLocationFromProvider(@NonNull Context context, @NonNull ValidLocationProvider locationProvider) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(locationProvider);

        if (!locationProvider.hasRequiredPermissions(context)) {
            AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;

        try {
            // Each failure below is logged and leaves location null, so one broken provider does
            // not stop the other being tried.
            location = locationManager.getLastKnownLocation(locationProvider.toString());
        } catch (SecurityException e) {
            AnLogger.debug("ADAD_SDK", "Failed to retrieve location from " +
                    locationProvider.toString() + " provider: access appears to be disabled.");
        } catch (IllegalArgumentException | NullPointerException e) {
            AnLogger.debug("ADAD_SDK", "Failed to retrieve location: device has no " +
                    locationProvider.toString() + " location provider.");
        } catch (Exception e) {
            AnLogger.debug("ADAD_SDK", "Unknown error occurred when getLocationFromProvider, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return location;
    }

    @Nullable
    private static Location getMostRecentValidLocation(@Nullable Location location0, @Nullable Location location1) {
        if (location0 == null) {
            return location1;
        } else if (location1 == null) {
            return location0;
        }
        return (location0.getTime() > location1.getTime()) ? location0 : location1;
    }

    private static void truncateLocationLatLon(@Nullable Location location, int locationPrecision) {
        // A negative precision leaves the location unchanged.
        if (location == null || locationPrecision < 0) {
            return;
        }

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // HALF_DOWN sends exact ties toward zero: 1.25 at scale 1 gives 1.2, -1.25 gives -1.2. At
        // scale 8, 35.123456789 becomes 35.12345679.
        latitude = BigDecimal.valueOf(latitude).setScale(locationPrecision, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        longitude = BigDecimal.valueOf(longitude).setScale(locationPrecision, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
    }
}

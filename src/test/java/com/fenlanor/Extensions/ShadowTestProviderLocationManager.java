/*
 * Lets Robolectric tests use LocationManager's test-provider calls. addTestProvider records the
 * real provider's enabled state and last location, setTestProviderEnabled and
 * setTestProviderLocation write through ShadowLocationManager, and removeTestProvider puts the
 * recorded values back. realEnabled also serves as the set of added test providers, so both maps
 * are keyed alike. Every call first checks the MOCK_LOCATION app-op and throws SecurityException
 * when it is not allowed.
 */
package com.fenlanor.Extensions;

import android.app.AppOpsManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the test-provider part of Android's location service, which Robolectric's
 * ShadowLocationManager leaves as no-ops: a test provider's location is what getLastKnownLocation
 * gives; removing it brings back the real provider's last location and state. As on a device,
 * each call throws SecurityException unless the app may mock location (app-op MOCK_LOCATION).
 */
@Implements(LocationManager.class)
public class ShadowTestProviderLocationManager extends ShadowLocationManager {

    /**
     * Test provider name to the real provider's last location before the test provider came.
     */
    private final Map<String, Location> realLocations = new HashMap<>();
    /**
     * Test provider name to the real provider's enabled state; a key here means the test provider
     * exists.
     */
    private final Map<String, Boolean> realEnabled = new HashMap<>();

    @Implementation
    protected void addTestProvider(String provider, boolean requiresNetwork, boolean requiresSatellite,
            boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
            boolean supportsBearing, int powerRequirement, int accuracy) {
        checkMockAllowed();
        // A second add of the same provider keeps the first recorded values, so a later remove
        // still restores the state from before any test provider.
        if (!realEnabled.containsKey(provider)) {
            realEnabled.put(provider, isProviderEnabled(provider));
            realLocations.put(provider, getLastKnownLocation(provider));
        }
    }

    @Implementation
    protected void setTestProviderEnabled(String provider, boolean enabled) {
        checkTestProvider(provider);
        // Writes the shadow's own provider state; the real state survives only in realEnabled.
        setProviderEnabled(provider, enabled);
    }

    @Implementation
    protected void setTestProviderLocation(String provider, Location location) {
        checkTestProvider(provider);
        // simulateLocation sets the last known location and notifies registered listeners, as an
        // update from a device would.
        simulateLocation(provider, location);
    }

    @Implementation
    protected void removeTestProvider(String provider) {
        checkTestProvider(provider);
        // Both remove calls clear the entries, so later setTestProvider calls throw
        // IllegalArgumentException until the provider is added again.
        setProviderEnabled(provider, realEnabled.remove(provider));
        setLastKnownLocation(provider, realLocations.remove(provider));
    }

    private void checkTestProvider(String provider) {
        checkMockAllowed();
        // Checked after the app-op, so an app without mock permission gets SecurityException even
        // for an unknown provider.
        if (!realEnabled.containsKey(provider)) {
            throw new IllegalArgumentException("Provider \"" + provider + "\" unknown");
        }
    }

    private static void checkMockAllowed() {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // unsafeCheckOpNoThrow reports the mode without throwing; any mode but MODE_ALLOWED, such
        // as MODE_ERRORED, counts as denied.
        if (appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            throw new SecurityException(RuntimeEnvironment.getApplication().getPackageName()
                    + " is not the selected mock location app");
        }
    }
}

/*
 * Checks that NetworkAvailabilityChecker reports no connection when the ConnectivityManager lists
 * a network but holds no info for it. All networks are cleared, network 1 is added with null info,
 * and after check() isConncected must be false.
 */
package ir.talriza.core.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkPassesOverANetworkThatDroppedAfterBeingListed() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).clearAllNetworks();
        // The null second argument is the network's info, so the network appears in the list but
        // has no state to read, as after it dropped.
        shadowOf(connectivityManager).addNetwork(ShadowNetwork.newInstance(1), null);

        NetworkUtil.NetworkAvailabilityChecker checker = new NetworkUtil.NetworkAvailabilityChecker(app);
        checker.check();
        assertFalse(checker.isConncected());
    }
}

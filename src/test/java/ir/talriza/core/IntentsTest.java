/*
 * Checks under Robolectric that handleDeepLinking opens one market and only one when several can
 * take the target. Two market apps are registered, and each answers VIEW intents for its own
 * scheme, market or myket. The target lists both, with priorities 1 and 2. The test expects true,
 * exactly one started activity, and that activity's package to be com.market.
 */
package ir.talriza.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import ir.talriza.core.model.MarketModel;
import ir.talriza.core.model.TargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest {

    @Test
    public void firstInstalledMarketOpensAndNoOther() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Each scheme gets its own installed activity, com.<scheme>/com.<scheme>.Details, with a
        // DEFAULT-category filter for that data scheme, so both market URLs can resolve.
        for (String scheme : new String[]{"market", "myket"}) {
            ComponentName market = new ComponentName("com." + scheme, "com." + scheme + ".Details");
            packages.addActivityIfNotPresent(market);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            packages.addIntentFilterForActivity(market, filter);
        }
        TargetModel target = new TargetModel.Builder().setMarketModel(Arrays.asList(
                new MarketModel.Builder().setUrl("market://details?id=com.example.offer").setPackageName("com.market").setPriority(1).build(),
                new MarketModel.Builder().setUrl("myket://details?id=com.example.offer").setPackageName("com.myket").setPriority(2).build())).build();

        assertTrue(Intents.handleDeepLinking(activity, target));
        assertEquals("com.market", shadowOf(activity).getNextStartedActivity().getPackage());
        // Robolectric queues started intents without launching them, so a second market opened
        // would show up here and fail the test.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

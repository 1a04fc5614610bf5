/*
 * Checks the JSON body that RequestEntity.generate builds for an ad request: its Application,
 * Device, Sdk, Ad and Id objects. The Config qualifiers fix the locale to fa-IR, the orientation
 * to landscape and the density to xhdpi, and the Device values are compared with these. generate
 * passes fixed tokens, FULLSCREEN_BANNER and test mode true, so each field can be asserted by
 * value.
 */
package ir.talriza.ad.entity.request;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.fenlanor.R;

import ir.talriza.ad.AdContainerType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad request body that RequestEntity.generate builds holds this app's and this device's values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fa-rIR-land-xhdpi")
public class RequestEntityTest {

    /**
     * The Robolectric application, reused by every generate call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private JSONObject generate() throws Exception {
        return RequestEntity.generate(app, "app-token", "container-token",
                AdContainerType.FULLSCREEN_BANNER, true, null).toJsonObject();
    }

    @Test
    public void bodyHoldsTheAppDeviceAndSdkValues() throws Exception {
        JSONObject body = generate();

        JSONObject application = body.getJSONObject("Application");
        assertEquals("com.fenlanor", application.getString("PackageName"));
        assertEquals(app.getString(R.string.app_name), application.getString("Name"));
        assertEquals(1, application.getInt("VersionCode"));
        assertEquals("1.0", application.getString("VersionName"));
        assertEquals("app-token", application.getString("Token"));
        assertEquals("container-token", application.getString("AdContainerToken"));

        JSONObject device = body.getJSONObject("Device");
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(Build.BRAND, device.getString("Brand"));
        assertEquals(Build.MODEL, device.getString("Model"));
        assertEquals(Build.VERSION.RELEASE, device.getString("OsVersion"));
        assertEquals("Android", device.getString("OsType"));
        // Locale written as language_country, from the fa-rIR qualifier.
        assertEquals("fa_IR", device.getString("Locale"));
        // The xhdpi qualifier gives 320 dpi.
        assertEquals(320, device.getInt("Dpi"));
        // 2 is Configuration.ORIENTATION_LANDSCAPE, from the land qualifier.
        assertEquals(2, device.getInt("Orientation"));
        // Screen size is compared with the display metrics rather than fixed numbers, so it
        // follows whatever size the qualifiers yield.
        assertEquals(metrics.widthPixels, device.getInt("ScreenWidth"));
        assertEquals(metrics.heightPixels, device.getInt("ScreenHeight"));
        assertEquals(1, device.getInt("Media"));

        JSONObject sdk = body.getJSONObject("Sdk");
        assertEquals("android", sdk.getString("SdkType"));
        assertEquals("1.0.0", sdk.getString("SdkVersion"));

        JSONObject ad = body.getJSONObject("Ad");
        // Compared through getCode, so the body holds the type's numeric code.
        assertEquals(AdContainerType.FULLSCREEN_BANNER.getCode(), ad.getInt("AdContainerType"));
        assertEquals(true, ad.getBoolean("TestMode"));
    }

    @Test
    public void imeiIsSentOnlyWithThePhoneStatePermission() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The same IMEI is set on the shadow for both calls, so only the permission differs.
        shadowOf(telephony).setImei("356938035643809");
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE the Id object has no IMEI key at all, not an empty value.
        assertFalse(generate().getJSONObject("Id").has("IMEI"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("356938035643809", generate().getJSONObject("Id").getString("IMEI"));
    }
}

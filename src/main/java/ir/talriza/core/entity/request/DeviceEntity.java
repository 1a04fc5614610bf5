/*
 * Collects facts about the device through chained setters and turns them into a JSONObject with
 * capitalized keys for a request body. Each with-method stores one field and returns this, so the
 * calls chain. toJsonObject writes all fourteen fields, and toString prints that JSON, or returns
 * null if building it fails.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request payload describing the device. Unset strings are left out of the JSON; numbers and the
 * wifi flag are always written.
 */
public class DeviceEntity implements IJson {

    /**
     * Strings start as null and numbers at 0, so a number that is never set is sent as 0.
     */
    private String device;
    private String brand;
    private String carrier;
    private int dpi;
    private String locale;
    private int media;
    private String model;
    private String network;
    /**
     * Orientation and Media are stored exactly as given; no values are mapped here.
     */
    private int orientation;
    private String osType;
    private String osVersion;
    private int screenWidth;
    private int screenHeight;
    private boolean wifi;

    public DeviceEntity() {
    }

    public DeviceEntity withDevice(String device) {
        this.device = device;
        return this;
    }

    public DeviceEntity withBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public DeviceEntity withCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public DeviceEntity withDpi(int dpi) {
        this.dpi = dpi;
        return this;
    }

    public DeviceEntity withLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public DeviceEntity withMedia(int media) {
        this.media = media;
        return this;
    }

    public DeviceEntity withModel(String model) {
        this.model = model;
        return this;
    }

    public DeviceEntity withNetwork(String network) {
        this.network = network;
        return this;
    }

    public DeviceEntity withOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public DeviceEntity withOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public DeviceEntity withOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public DeviceEntity withScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    /**
     * Spelled as RequestEntity.generate calls it.
     */
    public DeviceEntity withScrennHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public DeviceEntity withWifi(boolean wifi) {
        this.wifi = wifi;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, which is why unset strings are missing
        // from the output.
        jsonObject.put("Device", device);
        jsonObject.put("Brand", brand);
        jsonObject.put("Carrier", carrier);
        // Numbers are written as JSON numbers, so withDpi(480) gives "Dpi":480.
        jsonObject.put("Dpi", dpi);
        jsonObject.put("Locale", locale);
        jsonObject.put("Media", media);
        jsonObject.put("Model", model);
        jsonObject.put("Network", network);
        jsonObject.put("Orientation", orientation);
        jsonObject.put("OsType", osType);
        jsonObject.put("OsVersion", osVersion);
        jsonObject.put("ScreenWidth", screenWidth);
        jsonObject.put("ScreenHeight", screenHeight);
        // Written as a JSON boolean, false when withWifi was never called.
        jsonObject.put("Wifi", wifi);

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            // Reuses toJsonObject, so the logged text matches what is sent.
            return toJsonObject().toString();
        } catch (JSONException e) {
            // Logs at debug level; a null exception message is logged as an empty string.
            AnLogger.debug("ADAD_SDK", "DeviceEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        // Reached only when building the JSON threw.
        return null;
    }
}

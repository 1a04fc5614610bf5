/*
 * Groups device identifiers for a request into a mutable bean and serialises them into a JSON
 * object whose keys are fixed here. Values come from the all-fields constructor, from setters, or
 * from chainable with-methods that mutate and return the same instance. toJsonObject reads all
 * seven fields when called, and toString wraps it to yield JSON text.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class IdEntity implements IJson {

    private String androidId;
    private String googleAdvertisingId;
    private String wifiMacAddress;
    private String bluetoothMacAddress;
    private String iMEI;
    private String deviceID;
    private String uId;

    public IdEntity() {
    }

    /**
     * Arguments are positional in the same order as the fields, so swapping two String arguments
     * still compiles and puts an identifier under the wrong key.
     */
    public IdEntity(String androidId, String googleAdvertisingId, String wifiMacAddress, String bluetoothMacAddress, String iMEI, String deviceID, String uId) {
        this.androidId = androidId;
        this.googleAdvertisingId = googleAdvertisingId;
        this.wifiMacAddress = wifiMacAddress;
        this.bluetoothMacAddress = bluetoothMacAddress;
        this.iMEI = iMEI;
        this.deviceID = deviceID;
        this.uId = uId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public IdEntity withAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public IdEntity withGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
        return this;
    }

    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    public IdEntity withWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
        return this;
    }

    public String getBluetoothMacAddress() {
        return bluetoothMacAddress;
    }

    public void setBluetoothMacAddress(String bluetoothMacAddress) {
        this.bluetoothMacAddress = bluetoothMacAddress;
    }

    public IdEntity withBluetoothMacAddress(String bluetoothMacAddress) {
        this.bluetoothMacAddress = bluetoothMacAddress;
        return this;
    }

    public String getIMEI() {
        return iMEI;
    }

    public void setIMEI(String iMEI) {
        this.iMEI = iMEI;
    }

    public IdEntity withIMEI(String iMEI) {
        this.iMEI = iMEI;
        return this;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public IdEntity withDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public IdEntity withUId(String uId) {
        this.uId = uId;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Every field is a String, so with Android's org.json a null identifier drops its key
        // rather than emitting JSON null; an instance with nothing set yields {}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("AndroidId", androidId);
        jsonObject.put("GoogleAdvertisingId", googleAdvertisingId);
        jsonObject.put("WifiMacAddress", wifiMacAddress);
        jsonObject.put("BluetoothMacAddress", bluetoothMacAddress);
        // JSON keys are hard-coded rather than derived from field names, so renaming a field such
        // as iMEI or uId leaves the output unchanged, while editing a key string changes the
        // payload.
        jsonObject.put("IMEI", iMEI);
        jsonObject.put("DeviceID", deviceID);
        jsonObject.put("UId", uId);

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            // Only non-null String values under constant keys are put, and those puts do not
            // throw, but the catch still logs at debug level and the method then returns null.
            return toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "IdEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return null;
    }
}

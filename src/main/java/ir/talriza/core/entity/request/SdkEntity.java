/*
 * Describes the SDK making a request with a type string and a version string, set through setters
 * or chainable with-methods. It serialises them into a JSON object under SdkType and SdkVersion.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkEntity implements IJson {

    private String sdkType;
    private String sdkVersion;

    public SdkEntity() {
    }

    public SdkEntity(String sdkType, String sdkVersion) {
        this.sdkType = sdkType;
        this.sdkVersion = sdkVersion;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public SdkEntity withSdkType(String sdkType) {
        this.sdkType = sdkType;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public SdkEntity withSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Null values drop their key under Android's org.json, so a default-constructed instance
        // serialises to {}, and toString returns null only after logging a JSONException.
        jsonObject.put("SdkType", sdkType);
        jsonObject.put("SdkVersion", sdkVersion);

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "SdkEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return null;
    }
}

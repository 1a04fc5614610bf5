/*
 * Carries a location for a request, holding a String named encrypted alongside latitude and
 * longitude doubles. It converts them to a JSON object with three fixed keys. Its with-methods
 * mutate and return the same instance for chaining.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationEntity implements IJson {

    private String encrypted;
    private double latitude;
    private double longitude;

    /**
     * Unset coordinates stay 0.0 and are still written, so an empty instance serialises latitude
     * and longitude as 0 rather than omitting them; only a null encrypted value drops its key.
     */
    public LocationEntity() {
    }

    public LocationEntity(String encrypted, double latitude, double longitude) {
        this.encrypted = encrypted;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public LocationEntity withEncrypted(String encrypted) {
        this.encrypted = encrypted;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public LocationEntity withLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LocationEntity withLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Encrypted", encrypted);
        // Android's JSONObject.put rejects NaN and infinite doubles with a JSONException, which is
        // the failure toString catches before logging it and returning null.
        jsonObject.put("Latitude", latitude);
        jsonObject.put("Longitude", longitude);

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "LocationEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return null;
    }
}

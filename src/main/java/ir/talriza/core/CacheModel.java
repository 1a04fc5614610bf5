/*
 * Holds one cache entry: a value, the time it was stored and its time-to-live in milliseconds. The
 * entry converts to and from a three-field JSON string for storage, and JSON errors in either
 * direction are rethrown as the unchecked AdadException.
 */
package ir.talriza.core;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheModel {

    private final Object value;
    private final long storeTime;
    /**
     * In milliseconds. Zero or below means CacheManagerImpl never expires the entry.
     */
    private final long ttl;

    public CacheModel(Object value, long storeTime, long ttl) {

        this.value = value;
        this.storeTime = storeTime;
        this.ttl = ttl;
    }

    public Object getValue() {
        return value;
    }

    public long getStoreTime() {
        return storeTime;
    }

    public long getTtl() {
        return ttl;
    }

    // converts values of this class to a string JSON format to save in the SharedPreferences
    public String toJson() {
        try {
            JSONObject JSON = new JSONObject();
            JSON.put("value", value);
            JSON.put("storeTime", storeTime);
            JSON.put("ttl", ttl);

            return JSON.toString();

        } catch (JSONException e) {
            throw new AdadException("CacheModel toJson error, " + (e.getMessage() != null ? e.getMessage() : "Unknown error"));
        }
    }

    // converts a string JSON to values of this class
    public static CacheModel fromJson(String json) {
        try {
            JSONObject JSON = new JSONObject(json);
            // JSON.get returns the parsed type, so a number may come back as Integer, Long or
            // Double rather than the type that was put. A missing storeTime or ttl field ends in
            // AdadException.
            return new CacheModel(
                    JSON.get("value"),
                    JSON.getLong("storeTime"),
                    JSON.getLong("ttl"));
        } catch (JSONException e) {
            throw new AdadException("CacheModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : "Unknown error"));
        }
    }
}

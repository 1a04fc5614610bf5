/*
 * Implemented by request entities such as DeviceEntity, which build their JSON with org.json.
 */
package ir.talriza.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An object that writes itself as JSON for a request body.
 */
public interface IJson {

    JSONObject toJsonObject() throws JSONException;
}

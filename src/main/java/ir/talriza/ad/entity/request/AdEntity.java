/*
 * Carries the ad section of a request, the container type code and the test flag, and serializes
 * it as JSON under the keys AdContainerType and TestMode. The with methods change this object and
 * return it, so calls can be chained as RequestEntity.generate does.
 */
package ir.talriza.ad.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEntity implements IJson {

    private int adContainerType;
    private boolean testMode;

    public AdEntity() { }

    public AdEntity(int adContainerType, boolean testMode) {
        this.adContainerType = adContainerType;
        this.testMode = testMode;
    }

    public int getAdContainerType() {
        return adContainerType;
    }

    public void setAdContainerType(int adContainerType) {
        this.adContainerType = adContainerType;
    }

    public AdEntity withAdContainerType(int adContainerType) {
        this.adContainerType = adContainerType;
        return this;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public AdEntity withTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("AdContainerType", adContainerType);
        jsonObject.put("TestMode", testMode);
        return jsonObject;
    }

    @Override
    public String toString() {
        // A JSONException is logged and null is returned instead of being thrown, so callers that
        // embed this string must accept null.
        String ret = null;
        try {
            ret = toJsonObject().toString();
        } catch (JSONException ex) {
            AnLogger.debug("ADAD_SDK", "AdEntity toString error, " + (ex.getMessage() != null ? ex.getMessage() : ""));
        }
        return ret;
    }
}

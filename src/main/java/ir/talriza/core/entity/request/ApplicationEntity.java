/*
 * Holds details of one installed application as a mutable bean and turns them into a JSON object
 * for a request. Fields are filled through the seven-argument constructor, through setters, or
 * through with-methods that allow chaining. toJsonObject reads every field at the moment it is
 * called, and toString reuses it to give the JSON text.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationEntity implements IJson {

    private String packageName;
    private String token;
    private String adContainerToken;
    private String name;
    private int versionCode;
    private String versionName;
    private long firstInstalledTime;
    private long lastUpdateTime;
    private String installerPackageName;

    public ApplicationEntity() {
    }

    /**
     * Leaves lastUpdateTime at 0 and installerPackageName at null, so both must be set afterwards
     * if the request should carry them.
     */
    public ApplicationEntity(String packageName, String token, String adContainerToken, String name, int versionCode, String versionName, long firstInstalledTime) {
        this.packageName = packageName;
        this.token = token;
        this.adContainerToken = adContainerToken;
        this.name = name;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.firstInstalledTime = firstInstalledTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Sets the field on this same instance and returns it, so a chain such as new
     * ApplicationEntity().withName("a").withVersionCode(3) builds one object holding both values;
     * every other with-method follows the same pattern.
     */
    public ApplicationEntity withPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ApplicationEntity withToken(String token) {
        this.token = token;
        return this;
    }

    public String getAdContainerToken() {
        return adContainerToken;
    }

    public void setAdContainerToken(String adContainerToken) {
        this.adContainerToken = adContainerToken;
    }

    public ApplicationEntity withAdContainerToken(String adContainerToken) {
        this.adContainerToken = adContainerToken;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ApplicationEntity withName(String name) {
        this.name = name;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public ApplicationEntity withVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public ApplicationEntity withVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public long getFirstInstalledTime() {
        return firstInstalledTime;
    }

    public void setFirstInstalledTime(long firstInstalledTime) {
        this.firstInstalledTime = firstInstalledTime;
    }

    public ApplicationEntity withFirstInstalledTime(long firstInstalledTime) {
        this.firstInstalledTime = firstInstalledTime;
        return this;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public ApplicationEntity withLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    public String getInstallerPackageName() {
        return installerPackageName;
    }

    public void setInstallerPackageName(String installerPackageName) {
        this.installerPackageName = installerPackageName;
    }

    public ApplicationEntity withInstallerPackageName(String installerPackageName) {
        this.installerPackageName = installerPackageName;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Keys mix capitalised names (PackageName through VersionName) with lower-camel ones
        // (firstInstalledTime onward); they are written exactly as typed, so changing the case of
        // one changes the payload.
        JSONObject jsonObject = new JSONObject();
        // With Android's org.json, putting a null String removes the key instead of storing JSON
        // null, so any unset string field is simply absent from the output, while the int and long
        // fields are always present and default to 0.
        jsonObject.put("PackageName", packageName);
        jsonObject.put("Token", token);
        jsonObject.put("AdContainerToken", adContainerToken);
        jsonObject.put("Name", name);
        jsonObject.put("VersionCode", versionCode);
        jsonObject.put("VersionName", versionName);
        jsonObject.put("firstInstalledTime", firstInstalledTime);
        jsonObject.put("lastUpdateTime", lastUpdateTime);
        jsonObject.put("installerPackageName", installerPackageName);

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            // On failure the exception message is logged at debug level, with an empty string used
            // when the message is null, and the method then falls through to return null, so
            // callers of toString can receive null.
            AnLogger.debug("ADAD_SDK", "ApplicationEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return null;
    }
}

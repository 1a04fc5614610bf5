/*
 * Immutable value parsed from a JSON response, naming an app by url and packageName, and passable
 * between Android components as a Parcelable. Parsing runs from fromJson(String) to
 * fromJson(JSONObject) to the Builder. The field constructor is private, so other classes obtain
 * instances only through the Builder, the parsers, or CREATOR.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEntity implements Parcelable {

    public static final Parcelable.Creator<AppEntity> CREATOR = new Parcelable.Creator<AppEntity>() {
        @Override
        public AppEntity createFromParcel(Parcel in) {
            return new AppEntity(in);
        }

        @Override
        public AppEntity[] newArray(int size) {
            return new AppEntity[size];
        }
    };
    private final String url;
    private final String packageName;

    private AppEntity(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    /**
     * Reads in the same order writeToParcel writes, url then packageName, so a new field has to be
     * added at the same position in both.
     */
    protected AppEntity(Parcel in) {
        url = in.readString();
        packageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(packageName);
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns null after a debug log when the text is not a JSON object.
     */
    public static AppEntity fromJson(String data) {
        try {
            return fromJson(new JSONObject(data));
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "AppEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return null;
    }

    public static AppEntity fromJson(JSONObject jsonObject) throws JSONException {
        // optString makes both keys optional: a missing key gives an empty string instead of
        // throwing, so an object such as {} still produces an entity.
        return new Builder(jsonObject.optString("url"), jsonObject.optString("packageName")).build();
    }

    public static class Builder implements IBuilder<AppEntity> {
        private final String url;
        private final String packageName;

        public Builder(String url, String packageName) {
            this.url = url;
            this.packageName = packageName;
        }

        @Override
        public AppEntity build() {
            return new AppEntity(url, packageName);
        }
    }
}

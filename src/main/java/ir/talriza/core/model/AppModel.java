package ir.talriza.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type App model.
 */
public class AppModel implements Parcelable {

    private static final String URL = "url";
    private static final String PACKAGE_NAME = "package_name";

    private final String url;
    private final String packageName;

    /**
     * Instantiates a new App model.
     *
     * @param url         The application ad url.
     * @param packageName The application package name.
     */
    private AppModel(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    /**
     * Instantiates a new App model from a {@link Parcel}.
     *
     * @param in The {@link Parcel}.
     */
    protected AppModel(Parcel in) {
        // Must read in the same order writeToParcel writes: url, then packageName.
        url = in.readString();
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the application ad url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the application package name.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Converts this object to {@link JSONObject}.
     *
     * @return the {@link JSONObject} equivalent for this object.
     */
    public JSONObject toJson() {
        // JSONObject.put with a null value leaves the key out, so a null url or package name
        // produces JSON that fromJson rejects.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(URL, url);
            json.put(PACKAGE_NAME, packageName);
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "AppModel toJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }

    /**
     * Creates an {@link AppModel} from a {@link JSONObject}.
     *
     * @param json The {@link JSONObject}.
     * @return An instance of {@link AppModel}.
     */
    public static AppModel fromJson(JSONObject json) {
        // Both keys are required; a null json or a missing key yields null instead of throwing.
        AppModel appModel = null;
        if (json != null) {
            try {
                appModel = new Builder()
                        .setPackageName(json.getString(PACKAGE_NAME))
                        .setUrl(json.getString(URL))
                        .build();
            } catch (JSONException e) {
                AnLogger.debug("ADAD_SDK", "AppModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
            }
        }
        return appModel;
    }

    /**
     * Creates an {@link AppModel} from a raw JSON {@link String}.
     *
     * @param rawJson The JSON {@link String}.
     * @return An instance of {@link AppModel}.
     */
    public static AppModel fromJson(String rawJson) {
        // Null or malformed text yields null.
        AppModel appModel = null;
        if (rawJson != null) {
            try {
                appModel = fromJson(new JSONObject(rawJson));
            } catch (JSONException e) {
                AnLogger.debug("ADAD_SDK", "AppModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
            }
        }
        return appModel;
    }

    /**
     * The type Builder.
     */
    public static class Builder implements IBuilder<AppModel> {

        private String url;
        private String packageName;

        /**
         * Sets the package name.
         *
         * @param packageName The application package name.
         * @return This {@code Builder} object.
         */
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * Sets the application ad url.
         *
         * @param url The application ad url.
         * @return This {@code Builder} object.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Builds an {@link AppModel} from the supplied fields.
         *
         * @return the {@link AppModel}.
         */
        @Override
        public AppModel build() {
            // No validation is done; either field may be null.
            return new AppModel(url, packageName);
        }
    }

    /**
     * {@link Parcelable.Creator} to create an {@link AppModel} from a {@link Parcel}.
     */
    public static final Parcelable.Creator<AppModel> CREATOR = new Parcelable.Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel source) {
            return new AppModel(source);
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };
}

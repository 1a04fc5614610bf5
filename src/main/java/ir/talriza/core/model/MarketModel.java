package ir.talriza.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Market model.
 */
public class MarketModel implements Parcelable {

    /**
     * Upper-case "URL", unlike AppModel's "url"; the two JSON forms are not interchangeable.
     */
    private static final String URL = "URL";
    private static final String PACKAGE_NAME = "package_name";
    private static final String PRIORITY = "priority";

    private final String url;
    private final String packageName;
    private final int priority;

    /**
     * Instantiates a new Market model.
     *
     * @param url         The market apphouse url.
     * @param packageName The market package name.
     * @param priority    The market priority.
     */
    private MarketModel(String url, String packageName, int priority) {
        this.url = url;
        this.packageName = packageName;
        this.priority = priority;
    }

    /**
     * Instantiates a new Market model form a {@link Parcel}.
     *
     * @param in The {@link Parcel}.
     */
    protected MarketModel(Parcel in) {
        // Must read in the same order writeToParcel writes: url, packageName, priority.
        url = in.readString();
        packageName = in.readString();
        priority = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(packageName);
        dest.writeInt(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the market apphouse url.
     *
     * @return the market apphouse url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the market package name.
     *
     * @return the market package name.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Gets the market priority.
     *
     * @return the market priority.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Creates a {@link JSONObject} of MarketModel.
     *
     * @return the {@link JSONObject} equivalent for this object.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // A null url leaves the key out; fromJson reads it back as null through optString, so
            // the round trip holds.
            json.put(URL, url);
            json.put(PACKAGE_NAME, packageName);
            json.put(PRIORITY, priority);
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "MarketModel toJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }

    /**
     * Creates an {@link MarketModel} from a {@link JSONObject}.
     *
     * @param json The {@link JSONObject}.
     * @return An instance of {@link MarketModel}.
     */
    public static MarketModel fromJson(JSONObject json) {
        // json must not be null: only JSONException is caught here.
        MarketModel marketModel = null;
        try {
            // package_name and priority are required; URL is optional and stays null when absent.
            marketModel = new Builder()
                    .setPackageName(json.getString(PACKAGE_NAME))
                    .setUrl(json.optString(URL, null))
                    .setPriority(json.getInt(PRIORITY))
                    .build();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "MarketModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return marketModel;
    }

    /**
     * Creates an {@link MarketModel} from a raw JSON {@link String}.
     *
     * @param rawJson The JSON {@link String}.
     * @return An instance of {@link MarketModel}.
     */
    public static MarketModel fromJson(String rawJson) {
        MarketModel marketModel = null;
        try {
            // rawJson is handed to the parser without a null check; only JSONException is caught.
            marketModel = fromJson(new JSONObject(rawJson));
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "MarketModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return marketModel;
    }

    /**
     * The Builder.
     */
    public static class Builder implements IBuilder<MarketModel> {

        private String url;
        private String packageName;
        /**
         * Stays 0 when setPriority is never called.
         */
        private int priority;

        /**
         * Sets the market priority.
         * @param priority The market priority.
         * @return This {@code Builder} object.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Sets The market apphouse url.
         * @param url The market apphouse url.
         * @return This {@code Builder} object.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Sets the market package name.
         *
         * @param packageName The market package name.
         * @return This {@code Builder} object.
         */
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        @Override
        public MarketModel build() {
            return new MarketModel(url, packageName, priority);
        }
    }

    /**
     * {@link Parcelable.Creator} to create an {@link MarketModel} from a {@link Parcel}.
     */
    public static final Creator<MarketModel> CREATOR = new Creator<MarketModel>() {
        @Override
        public MarketModel createFromParcel(Parcel in) {
            return new MarketModel(in);
        }

        @Override
        public MarketModel[] newArray(int size) {
            return new MarketModel[size];
        }
    };
}

package ir.talriza.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Target model.
 */
public class TargetModel implements Parcelable {

    private static final String APP_MODEL = "app_model";
    private static final String FALLBACK_URL = "fallback_url";
    private static final String MARKET_LIST = "markets";

    private AppModel appModel;
    private String fallbackUrl;
    private List<MarketModel> marketModels;

    /**
     * Instantiates a new Target model.
     *
     * @param appModel     The application model.
     * @param fallbackUrl  The fallback url.
     * @param marketModels The list of markets.
     */
    private TargetModel(AppModel appModel, String fallbackUrl, List<MarketModel> marketModels) {
        this.appModel = appModel;
        this.fallbackUrl = fallbackUrl;
        this.marketModels = marketModels;
    }

    /**
     * Instantiates a new Target model from a {@link Parcel}.
     *
     * @param in The {@link Parcel}.
     */
    protected TargetModel(Parcel in) {
        // Must read in the same order writeToParcel writes: app model, fallback url, market list.
        appModel = in.readParcelable(AppModel.class.getClassLoader());
        fallbackUrl = in.readString();
        // createTypedArrayList returns null when a null list was written, so null and empty lists
        // stay distinct across a parcel.
        marketModels = in.createTypedArrayList(MarketModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(appModel, flags);
        dest.writeString(fallbackUrl);
        dest.writeTypedList(marketModels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the app model.
     *
     * @return The {@link  AppModel} of current application.
     */
    public AppModel getAppModel() {
        return appModel;
    }

    /**
     * Gets the fallback url.
     *
     * @return the fallback url.
     */
    public String getFallbackUrl() {
        return fallbackUrl;
    }

    /**
     * Get the market models.
     *
     * @return the {@link List} of {@link MarketModel}.
     */
    public List<MarketModel> getMarketModel() {
        return marketModels;
    }

    /**
     * Converts this object to {@link JSONObject}.
     *
     * @return the {@link JSONObject} equivalent for this object.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // appModel must be non-null here; only JSONException is caught. If its toJson returns
            // null, put leaves the key out.
            json.put(APP_MODEL, appModel.toJson());
            json.put(FALLBACK_URL, fallbackUrl);
            // A null list leaves "markets" out, and fromJson requires that key, so such output
            // cannot be read back. An empty list is written as [].
            if (marketModels != null) {
                JSONArray jsonArray = new JSONArray();
                for (MarketModel marketModel : marketModels) {
                    jsonArray.put(marketModel.toJson());
                }
                json.put(MARKET_LIST, jsonArray);
            }
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "TargetModel toJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }

    /**
     * Creates an {@link TargetModel} from a {@link JSONObject}.
     *
     * @param json The {@link JSONObject}.
     * @return An instance of {@link TargetModel}.
     */
    public static TargetModel fromJson(JSONObject json) {
        TargetModel targetModel = null;
        try {
            // app_model, fallback_url and markets are all required; a missing key yields null. An
            // app_model object missing its own keys only leaves appModel null.
            Builder builder = new Builder()
                    .setAppModel(AppModel.fromJson(json.getJSONObject(APP_MODEL)))
                    .setFallbackUrl(json.getString(FALLBACK_URL));
            JSONArray marketJsonArray = json.getJSONArray(MARKET_LIST);
            List<MarketModel> markets = new ArrayList<>();
            for (int i = 0; i < marketJsonArray.length(); i++) {
                // An entry that is not a JSON object throws and makes the whole model null.
                JSONObject marketJson = marketJsonArray.getJSONObject(i);
                // An entry missing package_name or priority becomes null and is left out.
                MarketModel market = MarketModel.fromJson(marketJson);
                if (market != null)
                    markets.add(market);
            }
            // getMarketModel returns this same list, so changes made through it change the model.
            builder.setMarketModel(markets);
            targetModel = builder.build();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "TargetModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return targetModel;
    }

    /**
     * Creates an {@link TargetModel} from a raw JSON {@link String}.
     *
     * @param rawJson The JSON {@link String}.
     * @return An instance of {@link TargetModel}.
     */
    public static TargetModel fromJson(String rawJson) {
        // Null or malformed text yields null.
        TargetModel targetModel = null;
        if (rawJson != null) {
            try {
                targetModel = fromJson(new JSONObject(rawJson));
            } catch (JSONException e) {
                AnLogger.debug("ADAD_SDK", "TargetModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
            }
        }
        return targetModel;
    }

    /**
     * The Builder.
     */
    public static class Builder implements IBuilder<TargetModel> {

        private AppModel appModel;
        private String fallbackUrl;
        private List<MarketModel> marketModels;

        /**
         * Sets the market models.
         *
         * @param marketModels The list of market models.
         * @return This {@code Builder} object.
         */
        public Builder setMarketModel(List<MarketModel> marketModels) {
            this.marketModels = marketModels;
            return this;
        }

        /**
         * Sets the app model.
         *
         * @param appModel The {@link AppModel} of current application.
         * @return This {@code Builder} object.
         */
        public Builder setAppModel(AppModel appModel) {
            this.appModel = appModel;
            return this;
        }

        /**
         * Sets the fallback url.
         *
         * @param fallbackUrl The fallback url.
         * @return This {@code Builder} object.
         */
        public Builder setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        @Override
        public TargetModel build() {
            return new TargetModel(appModel, fallbackUrl, marketModels);
        }
    }

    /**
     * {@link Parcelable.Creator} to create an {@link TargetModel} from a {@link Parcel}.
     */
    public static final Creator<TargetModel> CREATOR = new Creator<TargetModel>() {
        @Override
        public TargetModel createFromParcel(Parcel in) {
            return new TargetModel(in);
        }

        @Override
        public TargetModel[] newArray(int size) {
            return new TargetModel[size];
        }
    };
}

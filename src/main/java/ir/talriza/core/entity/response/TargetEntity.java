/*
 * Parsed target of a response: an optional AppEntity, a required fallbackUrl and an optional list
 * of MarketEntity items, also parcelable. fromJson(JSONObject) parses the nested objects with
 * their own fromJson methods and passes the results to the Builder. fromJson(String) wraps that
 * and turns any JSONException, including one from a nested market item, into a logged null.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetEntity implements Parcelable {

    public static final Creator<TargetEntity> CREATOR = new Creator<TargetEntity>() {
        @Override
        public TargetEntity createFromParcel(Parcel in) {
            return new TargetEntity(in);
        }

        @Override
        public TargetEntity[] newArray(int size) {
            return new TargetEntity[size];
        }
    };
    private final AppEntity appEntity;
    private final String fallbackUrl;
    private final List<MarketEntity> marketEntity;

    private TargetEntity(AppEntity appEntity, String fallbackUrl, List<MarketEntity> marketEntity) {
        this.appEntity = appEntity;
        this.fallbackUrl = fallbackUrl;
        this.marketEntity = marketEntity;
    }

    /**
     * Mirrors writeToParcel: the app via its class loader, then the URL, then the typed list; a
     * list written as null comes back as null from createTypedArrayList.
     */
    protected TargetEntity(Parcel in) {
        appEntity = in.readParcelable(AppEntity.class.getClassLoader());
        fallbackUrl = in.readString();
        marketEntity = in.createTypedArrayList(MarketEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(appEntity, i);
        parcel.writeString(fallbackUrl);
        parcel.writeTypedList(marketEntity);
    }

    public AppEntity getAppEntity() {
        return appEntity;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public List<MarketEntity> getMarketEntity() {
        return marketEntity;
    }

    public static TargetEntity fromJson(String data) {
        TargetEntity entity = null;
        try {
            entity = fromJson(new JSONObject(data));
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "TargetEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return entity;
    }

    public static TargetEntity fromJson(JSONObject jsonObject) throws JSONException {
        JSONObject appJsonObject = jsonObject.optJSONObject("app");
        // An app object of {} still yields an entity with empty url and packageName; only an
        // absent or non-object app gives null.
        AppEntity appEntity = appJsonObject != null ? AppEntity.fromJson(appJsonObject) : null;
        // getString makes fallbackUrl the one required key; without it the whole parse throws.
        Builder builder = new Builder(appEntity, jsonObject.getString("fallbackUrl"));
        JSONArray marketJsonArray = jsonObject.optJSONArray("market");
        if (marketJsonArray != null) {
            List<MarketEntity> items = new ArrayList<>();
            // Items keep array order and are not sorted by priority; one element that is not an
            // object or lacks a market key aborts the parse. Example:
            // {"fallbackUrl":"f","market":[{"url":"a","packageName":"p","priority":2}]} gives a
            // null app and one market with priority 2.
            for (int i = 0; i < marketJsonArray.length(); i++) {
                items.add(MarketEntity.fromJson(marketJsonArray.getJSONObject(i)));
            }

            builder.setMarketEntity(items);
        }

        return builder.build();
    }

    public static class Builder implements IBuilder<TargetEntity> {
        private final AppEntity appEntity;
        private final String fallbackUrl;
        private List<MarketEntity> marketEntity;

        public Builder(AppEntity appEntity, String fallbackUrl) {
            this.appEntity = appEntity;
            this.fallbackUrl = fallbackUrl;
        }

        public Builder setMarketEntity(List<MarketEntity> marketEntity) {
            this.marketEntity = marketEntity;
            return this;
        }

        @Override
        public TargetEntity build() {
            return new TargetEntity(appEntity, fallbackUrl, marketEntity);
        }
    }
}

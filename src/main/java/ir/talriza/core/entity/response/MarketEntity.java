/*
 * Immutable market entry with url, packageName and an int priority, parsed from JSON and
 * parcelable between components. Unlike AppEntity, every key is required: fromJson(JSONObject)
 * uses getString and getInt, so a missing value throws. fromJson(String) turns any such failure
 * into a logged null.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketEntity implements Parcelable {

    public static final Creator<MarketEntity> CREATOR = new Creator<MarketEntity>() {
        @Override
        public MarketEntity createFromParcel(Parcel in) {
            return new MarketEntity(in);
        }

        @Override
        public MarketEntity[] newArray(int size) {
            return new MarketEntity[size];
        }
    };
    private final String url;
    private final String packageName;
    private final int priority;

    public MarketEntity(String url, String packageName, int priority) {
        this.url = url;
        this.packageName = packageName;
        this.priority = priority;
    }

    /**
     * Field order must match writeToParcel: the two strings, then the int.
     */
    protected MarketEntity(Parcel in) {
        url = in.readString();
        packageName = in.readString();
        priority = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(packageName);
        parcel.writeInt(priority);
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns null both for text that is not JSON and for an object lacking url, packageName or
     * priority, since every JSONException from the inner overload lands in the same catch.
     */
    public static MarketEntity fromJson(String data) {
        MarketEntity entity = null;
        try {
            entity = fromJson(new JSONObject(data));
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "MarketEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return entity;
    }

    public static MarketEntity fromJson(JSONObject jsonObject) throws JSONException {
        // The JSONException propagates to the caller, and TargetEntity lets it end the whole
        // parse; for example {"url":"a","packageName":"p"} throws on the missing priority.
        return new Builder(jsonObject.getString("url"), jsonObject.getString("packageName")).setPriority(jsonObject.getInt("priority")).build();
    }

    public static class Builder implements IBuilder<MarketEntity> {
        private final String url;
        private final String packageName;
        /**
         * Stays 0 if setPriority is not called before build.
         */
        private int priority;

        public Builder(String url, String packageName) {
            this.url = url;
            this.packageName = packageName;
        }

        public MarketEntity.Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public MarketEntity build() {
            return new MarketEntity(url, packageName, priority);
        }
    }
}

/*
 * Holds a fullscreen banner answer parsed from the server's JSON: the fields AdResponseEntity
 * keeps, plus an image url. fromJson builds it from a JSON object, and FullscreenBannerAdModel
 * later copies its values. The object also travels as a Parcelable. For that, the Parcel
 * constructor must read in exactly the order writeToParcel writes: the parent's fields first, then
 * the image url. Adding a field means adding it at the same place in both methods.
 */
package ir.talriza.fullscreen.entity.response;

import android.os.Parcel;

import ir.talriza.ad.entity.response.AdResponseEntity;
import ir.talriza.core.entity.response.TargetEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a fullscreen banner fetch. Status 200 carries an ad with its image url;
 * status 204 means there is no ad now and carries only the intervals.
 */
public class FullscreenBannerAdResponseEntity extends AdResponseEntity {

    /**
     * Android rebuilds Parcelable objects through this public static CREATOR field. newArray gives
     * an array of the asked size filled with nulls.
     */
    public static final Creator<FullscreenBannerAdResponseEntity> CREATOR = new Creator<FullscreenBannerAdResponseEntity>() {
        @Override
        public FullscreenBannerAdResponseEntity createFromParcel(Parcel in) {
            return new FullscreenBannerAdResponseEntity(in);
        }

        @Override
        public FullscreenBannerAdResponseEntity[] newArray(int size) {
            return new FullscreenBannerAdResponseEntity[size];
        }
    };
    /**
     * Null whenever the JSON has no "imageUrl" key, which FetchFullscreenBannerAdJob checks before
     * it accepts a status 200 answer.
     */
    private final String imageUrl;

    /**
     * The first argument carries the answer's "status" value, as fromJson passes it. Every other
     * argument goes to the parent unchanged, in this order.
     */
    public FullscreenBannerAdResponseEntity(int type, String impressionId, int adId,
                                            TargetEntity targetEntity, int refreshInterval,
                                            int adType, String priceModel,
                                            int errorRefreshInterval, int noContentRefreshInterval,
                                            int jsClientVersion, boolean disableSdk,
                                            String impressionUrl, String imageUrl) {
        super(type, impressionId, adId, targetEntity, refreshInterval, adType, priceModel,
                errorRefreshInterval, noContentRefreshInterval, jsClientVersion, disableSdk,
                impressionUrl);
        this.imageUrl = imageUrl;
    }

    /**
     * The image url is read after the parent's fields, as writeToParcel writes it.
     */
    protected FullscreenBannerAdResponseEntity(Parcel in) {
        super(in);
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only plain values and strings, no file descriptors.
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * "status" is required. The other keys are optional: a missing number reads as 0, a missing
     * text as null, a missing "target" leaves the target null.
     */
    public static FullscreenBannerAdResponseEntity fromJson(JSONObject jsonObject) throws JSONException {
        // optJSONObject gives null when "target" is missing or is not a JSON object, so either
        // case leaves the target null.
        JSONObject targetJsonObject = jsonObject.optJSONObject("target");
        // For example, {"status":204,"refreshInterval":30} gives status 204 and refreshInterval
        // 30, every other number 0, disableSdk false, and every text and the target null. A
        // missing "status" throws JSONException out of this method.
        return new FullscreenBannerAdResponseEntity(
                jsonObject.getInt("status"),
                jsonObject.optString("impressionId", null),
                jsonObject.optInt("adId"),
                targetJsonObject != null ? TargetEntity.fromJson(targetJsonObject) : null,
                jsonObject.optInt("refreshInterval"),
                jsonObject.optInt("adType"),
                jsonObject.optString("priceModel", null),
                jsonObject.optInt("errorRefreshInterval"),
                jsonObject.optInt("noContentRefreshInterval"),
                jsonObject.optInt("jsClientVersion"),
                jsonObject.optBoolean("disableSdk"),
                jsonObject.optString("impressionUrl", null),
                jsonObject.optString("imageUrl", null));
    }
}

/*
 * Holds the ad response fields shared by concrete ad response types and moves them through an
 * Android Parcel. Values are fixed at construction, either from arguments or from a Parcel, and
 * are exposed only through getters. The Parcel constructor and writeToParcel both handle the
 * ResponseEntity parent first. They then handle the same eleven fields in the same order, so the
 * two must always be changed together.
 */
package ir.talriza.ad.entity.response;

import android.os.Parcel;

import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.entity.response.TargetEntity;

/**
 * Abstract, so instances come only from subclasses, which pass the response type on to
 * ResponseEntity along with the ad fields kept here.
 */
abstract public class AdResponseEntity extends ResponseEntity {
    private final String impressionId;
    private final int adId;
    private final TargetEntity targetEntity;
    private final int refreshInterval;
    private final int adType;
    private final String priceModel;
    private final int errorRefreshInterval;
    private final int noContentRefreshInterval;
    private final int jsClientVersion;
    private final boolean disableSdk;
    private final String impressionUrl;

    public AdResponseEntity(int type, String impressionId, int adId, TargetEntity targetEntity,
                            int refreshInterval, int adType, String priceModel,
                            int errorRefreshInterval, int noContentRefreshInterval, int jsClientVersion,
                            boolean disableSdk, String impressionUrl) {
        super(type);
        this.impressionId = impressionId;
        this.adId = adId;
        this.targetEntity = targetEntity;
        this.refreshInterval = refreshInterval;
        this.adType = adType;
        this.priceModel = priceModel;
        this.errorRefreshInterval = errorRefreshInterval;
        this.noContentRefreshInterval = noContentRefreshInterval;
        this.jsClientVersion = jsClientVersion;
        this.disableSdk = disableSdk;
        this.impressionUrl = impressionUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent's fields. A
     * mismatch shifts every later read and corrupts the rebuilt object.
     */
    protected AdResponseEntity(Parcel in) {
        super(in);
        impressionId = in.readString();
        adId = in.readInt();
        // The TargetEntity class loader is passed so the nested Parcelable can be recreated; a
        // null written value reads back as null.
        targetEntity = in.readParcelable(TargetEntity.class.getClassLoader());
        refreshInterval = in.readInt();
        adType = in.readInt();
        priceModel = in.readString();
        errorRefreshInterval = in.readInt();
        noContentRefreshInterval = in.readInt();
        jsClientVersion = in.readInt();
        // The boolean travels as a single byte: 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        disableSdk = in.readByte() != 0;
        impressionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, to match the super(in) call that opens the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(impressionId);
        dest.writeInt(adId);
        dest.writeParcelable(targetEntity, flags);
        dest.writeInt(refreshInterval);
        dest.writeInt(adType);
        dest.writeString(priceModel);
        dest.writeInt(errorRefreshInterval);
        dest.writeInt(noContentRefreshInterval);
        dest.writeInt(jsClientVersion);
        dest.writeByte((byte) (disableSdk ? 1 : 0));
        dest.writeString(impressionUrl);
    }

    public String getImpressionId() {
        return impressionId;
    }

    public int getAdId() {
        return adId;
    }

    public TargetEntity getTargetEntity() {
        return targetEntity;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getAdType() {
        return adType;
    }

    public String getPriceModel() {
        return priceModel;
    }

    public int getErrorRefreshInterval() {
        return errorRefreshInterval;
    }

    public int getNoContentRefreshInterval() {
        return noContentRefreshInterval;
    }

    public int getJsClientVersion() {
        return jsClientVersion;
    }

    public boolean isDisableSdk() {
        return disableSdk;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }
}

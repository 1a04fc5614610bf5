/*
 * Immutable ad description with the same fields as AdResponseEntity, but holding a TargetModel and
 * an AdType value instead of a TargetEntity and an int. Fields are set once, from arguments or
 * from a Parcel, and are read through getters. The Parcel constructor and writeToParcel must keep
 * the same field order. Unlike AdResponseEntity, there is no parent state to read or write first.
 */
package ir.talriza.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.AdType;
import ir.talriza.core.model.TargetModel;

abstract public class AdModel implements Parcelable {
    private final String impressionId;
    private final int adId;
    private final TargetModel targetModel;
    private final int refreshInterval;
    private final AdType adType;
    private final String priceModel;
    private final int errorRefreshInterval;
    private final int noContentRefreshInterval;
    private final int jsClientVersion;
    private final boolean disableSdk;
    private final String impressionUrl;

    /**
     * No argument is checked, so null ids, URLs or models are stored exactly as given.
     */
    protected AdModel(String impressionId, int adId, TargetModel targetModel,
                      int refreshInterval, AdType adType, String priceModel,
                      int errorRefreshInterval, int noContentRefreshInterval,
                      int jsClientVersion, boolean disableSdk, String impressionUrl) {
        this.impressionId = impressionId;
        this.adId = adId;
        this.targetModel = targetModel;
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
     * Reads in the order writeToParcel writes. A new field must be added at the same position in
     * both methods.
     */
    protected AdModel(Parcel in) {
        impressionId = in.readString();
        adId = in.readInt();
        targetModel = in.readParcelable(TargetModel.class.getClassLoader());
        refreshInterval = in.readInt();
        // AdType is written with writeSerializable, so it comes back as a Serializable and must be
        // cast.
        adType = (AdType) in.readSerializable();
        priceModel = in.readString();
        errorRefreshInterval = in.readInt();
        noContentRefreshInterval = in.readInt();
        jsClientVersion = in.readInt();
        // A nonzero byte means true, mirroring the 1/0 byte written for disableSdk.
        disableSdk = in.readByte() != 0;
        impressionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(impressionId);
        dest.writeInt(adId);
        // targetModel is written with the caller's flags as a nested Parcelable, and is read back
        // with the TargetModel class loader.
        dest.writeParcelable(targetModel, flags);
        dest.writeInt(refreshInterval);
        dest.writeSerializable(adType);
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

    public TargetModel getTargetModel() {
        return targetModel;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public AdType getAdType() {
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

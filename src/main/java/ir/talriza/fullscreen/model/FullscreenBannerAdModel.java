/*
 * Turns a FullscreenBannerAdResponseEntity into the model the SDK keeps. The constructor copies
 * the answer's values into AdModel, maps the numeric ad type through AdType.fromCode, rebuilds the
 * target through toTargetModel, and keeps the image url. The answer's status is not passed on.
 * Like the entity, the model is Parcelable, with the parent's fields written first and the image
 * url last.
 */
package ir.talriza.fullscreen.model;

import android.os.Parcel;

import ir.talriza.ad.AdType;
import ir.talriza.ad.model.AdModel;
import ir.talriza.core.entity.response.MarketEntity;
import ir.talriza.core.entity.response.TargetEntity;
import ir.talriza.core.model.AppModel;
import ir.talriza.core.model.MarketModel;
import ir.talriza.core.model.TargetModel;
import ir.talriza.fullscreen.entity.response.FullscreenBannerAdResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A fullscreen banner ad as the SDK keeps and shows it: the answer's values with the target as a
 * TargetModel, which Intents opens.
 */
public class FullscreenBannerAdModel extends AdModel {

    /**
     * Android finds this public static field to rebuild the model from a Parcel. newArray gives an
     * array of nulls.
     */
    public static final Creator<FullscreenBannerAdModel> CREATOR = new Creator<FullscreenBannerAdModel>() {
        @Override
        public FullscreenBannerAdModel createFromParcel(Parcel in) {
            return new FullscreenBannerAdModel(in);
        }

        @Override
        public FullscreenBannerAdModel[] newArray(int size) {
            return new FullscreenBannerAdModel[size];
        }
    };
    /**
     * Copied as it is from the entity, so it is null when the answer had no "imageUrl".
     */
    private final String imageUrl;

    /**
     * The entity must not be null, because every argument is read from it. toTargetModel runs
     * before the parent constructor receives its result.
     */
    public FullscreenBannerAdModel(FullscreenBannerAdResponseEntity entity) {
        super(entity.getImpressionId(), entity.getAdId(), toTargetModel(entity.getTargetEntity()),
                entity.getRefreshInterval(), AdType.fromCode(entity.getAdType()),
                entity.getPriceModel(), entity.getErrorRefreshInterval(),
                entity.getNoContentRefreshInterval(), entity.getJsClientVersion(),
                entity.isDisableSdk(), entity.getImpressionUrl());
        this.imageUrl = entity.getImageUrl();
    }

    /**
     * The image url follows the parent's fields, as writeToParcel writes it.
     */
    protected FullscreenBannerAdModel(Parcel in) {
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
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A null target gives null. The markets keep the answer's order.
     */
    private static TargetModel toTargetModel(TargetEntity targetEntity) {
        // With no target there is nothing to open, so the model's target is null rather than an
        // empty TargetModel.
        if (targetEntity == null) {
            return null;
        }
        // Stays null when the answer names no app; the builder below then receives null for it.
        AppModel appModel = null;
        if (targetEntity.getAppEntity() != null) {
            appModel = new AppModel.Builder()
                    .setUrl(targetEntity.getAppEntity().getUrl())
                    .setPackageName(targetEntity.getAppEntity().getPackageName())
                    .build();
        }
        // Null when the answer has no market list. An empty list in the answer gives an empty
        // ArrayList instead, so callers can tell the two apart.
        List<MarketModel> marketModels = null;
        if (targetEntity.getMarketEntity() != null) {
            marketModels = new ArrayList<>();
            // Each market keeps its url, package name and priority. Nothing is sorted by priority
            // here.
            for (MarketEntity marketEntity : targetEntity.getMarketEntity()) {
                marketModels.add(new MarketModel.Builder()
                        .setUrl(marketEntity.getUrl())
                        .setPackageName(marketEntity.getPackageName())
                        .setPriority(marketEntity.getPriority())
                        .build());
            }
        }
        // The app model and the market list may each be null at this point. The fallback url is
        // copied without a check.
        return new TargetModel.Builder()
                .setAppModel(appModel)
                .setFallbackUrl(targetEntity.getFallbackUrl())
                .setMarketModel(marketModels)
                .build();
    }
}

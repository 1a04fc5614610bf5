/*
 * Collects the identifier, application, SDK, ad, device and location sections of one ad request
 * and serializes them to JSON. generate fills every section from helper classes and the caller's
 * tokens and leaves the digest null. toJsonObject nests each section's own JSON under a
 * capitalized key, and toString pretty-prints it with an indent of 2. AbstractAd.generateWorkData
 * calls generate and stores the toString result in the job payload.
 */
package ir.talriza.ad.entity.request;

import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.IJson;
import ir.talriza.core.entity.request.ApplicationEntity;
import ir.talriza.core.entity.request.DeviceEntity;
import ir.talriza.core.entity.request.IdEntity;
import ir.talriza.core.entity.request.LocationEntity;
import ir.talriza.core.entity.request.SdkEntity;
import ir.talriza.core.location.LocationHelper;
import ir.talriza.core.utils.AdadSdkInfoHelper;
import ir.talriza.core.utils.AppInfoHelper;
import ir.talriza.core.utils.DeviceIdHelper;
import ir.talriza.core.utils.DeviceInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestEntity implements IJson {

    private IdEntity idEntity;
    private ApplicationEntity applicationEntity;
    private SdkEntity sdkEntity;
    private AdEntity adEntity;
    private DeviceEntity deviceEntity;
    private LocationEntity locationEntity;
    /**
     * Sent as is; generate always sets it to null.
     */
    private String digest;
    /**
     * A caller-supplied string placed verbatim under the Extras key.
     */
    private String extras;

    /**
     * Every section starts null, so toJsonObject throws NullPointerException unless all six
     * sections are set first.
     */
    public RequestEntity() { }

    public RequestEntity(IdEntity idEntity, ApplicationEntity applicationEntity, SdkEntity sdkEntity, AdEntity adEntity, DeviceEntity deviceEntity, LocationEntity locationEntity, String digest, String extras) {
        this.idEntity = idEntity;
        this.applicationEntity = applicationEntity;
        this.sdkEntity = sdkEntity;
        this.adEntity = adEntity;
        this.deviceEntity = deviceEntity;
        this.locationEntity = locationEntity;
        this.digest = digest;
        this.extras = extras;
    }

    public IdEntity getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(IdEntity idEntity) {
        this.idEntity = idEntity;
    }

    /**
     * Each with method sets one field and returns this, which lets generate build the whole
     * request in one chain; the matching setters do the same without returning.
     */
    public RequestEntity withId(IdEntity idEntity) {
        this.idEntity = idEntity;
        return this;
    }

    public ApplicationEntity getApplicationEntity() {
        return applicationEntity;
    }

    public void setApplicationEntity(ApplicationEntity applicationEntity) {
        this.applicationEntity = applicationEntity;
    }

    public RequestEntity withApplication(ApplicationEntity applicationEntity) {
        this.applicationEntity = applicationEntity;
        return this;
    }

    public SdkEntity getSdkEntity() {
        return sdkEntity;
    }

    public void setSdkEntity(SdkEntity sdkEntity) {
        this.sdkEntity = sdkEntity;
    }

    public RequestEntity withSdk(SdkEntity sdkEntity) {
        this.sdkEntity = sdkEntity;
        return this;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

    public RequestEntity withAd(AdEntity adEntity) {
        this.adEntity = adEntity;
        return this;
    }

    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    public RequestEntity withDevice(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
        return this;
    }

    public LocationEntity getLocationEntity() {
        return locationEntity;
    }

    public void setLocationEntity(LocationEntity locationEntity) {
        this.locationEntity = locationEntity;
    }

    public RequestEntity withLocation(LocationEntity locationEntity) {
        this.locationEntity = locationEntity;
        return this;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public RequestEntity withDigest(String digest) {
        this.digest = digest;
        return this;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public RequestEntity withExtras(String extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("Id", idEntity.toJsonObject());
        ret.put("Application", applicationEntity.toJsonObject());
        ret.put("Sdk", sdkEntity.toJsonObject());
        ret.put("Ad", adEntity.toJsonObject());
        ret.put("Device", deviceEntity.toJsonObject());
        ret.put("Location", locationEntity.toJsonObject());
        // JSONObject.put with a null value removes the key, so a null digest or null extras is
        // omitted rather than sent as JSON null.
        ret.put("Digest", digest);
        ret.put("Extras", extras);

        return ret;
    }

    @Override
    public String toString() {
        String ret = null;
        try {
            // An indent of 2 adds newlines and spacing; the resulting string goes into the job
            // payload unchanged.
            ret = toJsonObject().toString(2);
        } catch(JSONException ex) {
            AnLogger.debug("ADAD_SDK", "RequestEntity toString error, " + (ex.getMessage() != null ? ex.getMessage() : ""));
        }
        return ret;
    }

    /**
     * Each helper is queried at the moment generate runs, so two requests built at different times
     * can carry different device, network or location values. adContainerType must not be null,
     * because its code is read for the ad section.
     */
    public static RequestEntity generate(
            Context context,
            String appToken,
            String adContainerToken,
            AdContainerType adContainerType,
            boolean testMode,
            String extras
    ) {
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.withSdk(
                new SdkEntity()
                        .withSdkType(AdadSdkInfoHelper.getSdkType())
                        .withSdkVersion(AdadSdkInfoHelper.getVersionName())
        )
                .withLocation(
                        new LocationEntity()
                                .withLatitude(LocationHelper.getLocation(context).getLatitude())
                                .withLongitude(LocationHelper.getLocation(context).getLongitude())
                                .withEncrypted(LocationHelper.getLocation(context).getEncryptedLocation())
                )
                .withId(
                        new IdEntity()
                                .withAndroidId(DeviceIdHelper.getInstance(context).getAndroidId())
                                .withGoogleAdvertisingId(DeviceIdHelper.getInstance(context).getGoogleAdvertisingId())
                                .withUId(DeviceIdHelper.getInstance(context).getCafeBazaarAdvertisingId())
                                .withBluetoothMacAddress(DeviceIdHelper.getInstance(context).getBluetoothMacAddr())
                                .withIMEI(DeviceIdHelper.getInstance(context).getImei())
                                .withWifiMacAddress(DeviceIdHelper.getInstance(context).getWifiMacAddress())
                )
                .withExtras(extras)
                .withDigest(null)
                .withDevice(
                        new DeviceEntity()
                                .withDevice(DeviceInfoHelper.getDevice())
                                .withBrand(DeviceInfoHelper.getDeviceBrand())
                                .withCarrier(DeviceInfoHelper.getCarrier(context))
                                .withDpi(DeviceInfoHelper.getDpi(context))
                                .withLocale(DeviceInfoHelper.getLocale(context))
                                .withMedia(DeviceInfoHelper.getDeviceMedia(context).getCode())
                                .withModel(DeviceInfoHelper.getDeviceModel())
                                .withNetwork(DeviceInfoHelper.getNetworkType(context))
                                .withOrientation(DeviceInfoHelper.getOrientation(context))
                                .withOsType(DeviceInfoHelper.getOsType())
                                .withOsVersion(DeviceInfoHelper.getOSVersion())
                                .withScreenWidth(DeviceInfoHelper.getScreenSizeX(context))
                                .withScrennHeight(DeviceInfoHelper.getScreenSizeY(context))
                                .withWifi(DeviceInfoHelper.isWifi(context))
                )
                .withApplication(
                        new ApplicationEntity()
                                .withAdContainerToken(adContainerToken)
                                .withName(AppInfoHelper.getAppName(context))
                                .withPackageName(AppInfoHelper.getAppPackageName(context))
                                .withToken(appToken)
                                .withVersionCode(AppInfoHelper.getAppVersionCodeFromContext(context))
                                .withVersionName(AppInfoHelper.getAppVersionNameFromContext(context))
                                .withInstallerPackageName(AppInfoHelper.getInstallerPackageName(context))
                                .withFirstInstalledTime(AppInfoHelper.getFirstInstalledTime(context))
                                .withLastUpdateTime(AppInfoHelper.getLastUpdateTime(context))
                )
                .withAd(
                        new AdEntity()
                                .withAdContainerType(adContainerType.getCode())
                                .withTestMode(testMode)
                );

        return requestEntity;
    }
}

/*
 * Supplies the SDK type and version name that requests report, and lets a wrapper SDK override the
 * type through ClientMetadata.
 */
package ir.talriza.core.utils;

import ir.talriza.core.ClientMetadata;

/**
 * What the SDK says about itself in a request.
 */
public final class AdadSdkInfoHelper {

    private static final String SDK_TYPE = "android";
    /**
     * A fixed constant, not read from the build, so it changes only when this line does.
     */
    private static final String VERSION_NAME = "1.0.0";

    private AdadSdkInfoHelper() {
    }

    /**
     * The type set in ClientMetadata (by a wrapper SDK), else "android".
     */
    public static String getSdkType() {
        String sdkType = ClientMetadata.getInstance().getSdkType();
        return sdkType != null ? sdkType : SDK_TYPE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}

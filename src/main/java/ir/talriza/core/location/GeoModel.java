/*
 * Holds one immutable location reading: latitude, longitude and the location string, put together
 * step by step through the nested Builder.
 */
package ir.talriza.core.location;

import ir.talriza.core.IBuilder;

/**
 * Device coordinates (0.0 when unknown) and the location string from the inner API ("" when none).
 */
public class GeoModel {

    /**
     * The fields are final, so a model never changes once built, and a new reading needs a new
     * build.
     */
    private final double latitude;
    private final double longitude;
    private final String encryptedLocation;

    private GeoModel(double latitude, double longitude, String encryptedLocation) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.encryptedLocation = encryptedLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getEncryptedLocation() {
        return encryptedLocation;
    }

    /**
     * Each setter returns the builder so calls chain. A setter never called leaves its field at
     * the Java default: 0.0 for the coordinates and null for the string.
     */
    public static class Builder implements IBuilder<GeoModel> {
        private double latitude;
        private double longitude;
        private String encryptedLocation;

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setEncryptedLocation(String encryptedLocation) {
            this.encryptedLocation = encryptedLocation;
            return this;
        }

        @Override
        public GeoModel build() {
            return new GeoModel(latitude, longitude, encryptedLocation);
        }
    }
}

/*
 * Each put has a form without a time to live and one taking ttlMillis, and each getter takes the
 * default for a missing key. Simple values, text files, base64 files and streams are stored under
 * string keys.
 */
package ir.talriza.core;

import java.io.InputStream;

/**
 * Cache of values and files with an optional time to live in milliseconds (0 = no expiry). The
 * getters give the default value for a missing or expired key.
 */
public interface CacheManager {

    void put(String key, InputStream inputStream);

    void put(String key, String value);

    void put(String key, boolean value);

    void put(String key, int value);

    void put(String key, float value);

    void put(String key, long value);

    /**
     * Values written with putB64ToFile and putStringToFile are read back with getB64FromFile and
     * getStringFromFile under the same key.
     */
    void putB64ToFile(String key, String base64Data);

    void putStringToFile(String key, String stringData);

    void put(String key, InputStream inputStream, long ttlMillis);

    void put(String key, String value, long ttlMillis);

    void put(String key, boolean value, long ttlMillis);

    void put(String key, int value, long ttlMillis);

    void put(String key, float value, long ttlMillis);

    void put(String key, long value, long ttlMillis);

    void putB64ToFile(String key, String value, long ttlMillis);

    void putStringToFile(String key, String value, long ttlMillis);

    /**
     * No getter reads a stream entry back.
     */
    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    float getFloat(String key, float defaultValue);

    long getLong(String key, long defaultValue);

    String getB64FromFile(String key, String defaultValue);

    String getStringFromFile(String key, String defaultValue);
}

/*
 * Key-value contract in the style of preferences. Every call takes a Context, so an implementation
 * can open its store when first needed, and each getter takes defValue as the fallback.
 */
package ir.talriza.core;

import android.content.Context;

import java.util.Map;

/**
 * Key-value store. The setters return whether the value was written.
 */
public interface DataAccess {

    Map<String, ?> getAll(Context context);

    /**
     * Removes every key of this store, not just one.
     */
    void clearAll(Context context);

    boolean getBoolean(Context context, String key, boolean defValue);

    boolean setBoolean(Context context, String key, boolean value);

    int getInt(Context context, String key, int defValue);

    boolean setInt(Context context, String key, int value);

    long getLong(Context context, String key, long defValue);

    boolean setLong(Context context, String key, long value);

    float getFloat(Context context, String key, float defValue);

    boolean setFloat(Context context, String key, float value);

    String getString(Context context, String key, String defValue);

    boolean setString(Context context, String key, String value);

    /**
     * Unlike the setters, remove returns no result.
     */
    void remove(Context context, String key);
}

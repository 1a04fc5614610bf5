/*
 * Implements the typed DataAccess read and write calls on one Android SharedPreferences file,
 * whose name each subclass supplies through getSharedPrefName. Every call fetches the preferences
 * again from the given Context in private mode. The class therefore keeps no state of its own, and
 * subclasses stay apart only by returning different file names. Writes go through a fresh editor
 * and are committed synchronously, and the typed setters pass the commit result back as their
 * boolean.
 */
package ir.talriza.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

abstract class AbstractDataAccessImpl implements DataAccess {

    /**
     * Reads and writes resolve the file by the same name. A subclass must return a stable name
     * from getSharedPrefName, or stored values will not be found again.
     */
    private SharedPreferences getReadOnlyModel(Context context) {
        return context.getSharedPreferences(getSharedPrefName(), Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getWriteOnlyModel(Context context) {
        return context.getSharedPreferences(getSharedPrefName(), Context.MODE_PRIVATE).edit();
    }

    @Override
    public Map<String, ?> getAll(Context context) {
        return getReadOnlyModel(context).getAll();
    }

    @Override
    public void clearAll(Context context) {
        // Empties only this subclass's file. The commit runs on the calling thread and its result
        // is dropped.
        getWriteOnlyModel(context).clear().commit();
    }

    public void addListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences preferences = getReadOnlyModel(context);
        // The listener is registered on the SharedPreferences object for this file name.
        // removeListener must be given the same listener instance to undo the registration.
        preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public void removeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences preferences = getReadOnlyModel(context);
        preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getReadOnlyModel(context).getBoolean(key, defValue);
    }

    @Override
    public boolean setBoolean(Context context, String key, boolean value) {
        // commit writes synchronously and returns false when the write fails, and the setter
        // passes that result on. The other setters below work the same way.
        return getWriteOnlyModel(context).putBoolean(key, value).commit();
    }

    @Override
    public int getInt(Context context, String key, int defValue) {
        return getReadOnlyModel(context).getInt(key, defValue);
    }

    @Override
    public boolean setInt(Context context, String key, int value) {
        return getWriteOnlyModel(context).putInt(key, value).commit();
    }

    @Override
    public long getLong(Context context, String key, long defValue) {
        return getReadOnlyModel(context).getLong(key, defValue);
    }

    @Override
    public boolean setLong(Context context, String key, long value) {
        return getWriteOnlyModel(context).putLong(key, value).commit();
    }

    @Override
    public float getFloat(Context context, String key, float defValue) {
        return getReadOnlyModel(context).getFloat(key, defValue);
    }

    @Override
    public boolean setFloat(Context context, String key, float value) {
        return getWriteOnlyModel(context).putFloat(key, value).commit();
    }

    @Override
    public String getString(Context context, String key, String defValue) {
        return getReadOnlyModel(context).getString(key, defValue);
    }

    @Override
    public boolean setString(Context context, String key, String value) {
        return getWriteOnlyModel(context).putString(key, value).commit();
    }

    @Override
    public void remove(Context context, String key) {
        // Like clearAll, this discards the commit result, so callers cannot tell whether the
        // removal was persisted.
        getWriteOnlyModel(context).remove(key).commit();
    }

    /**
     * Names the preferences file used by every method above. It is called again on each access
     * rather than cached.
     */
    public abstract String getSharedPrefName();
}

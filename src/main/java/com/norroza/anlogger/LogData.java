package com.norroza.anlogger;

import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 'LogData' meta data container class
 */
public class LogData implements Iterable<String> {
    private Bundle mBundle;

    /**
     * Reads arguments as key, value pairs and drops an odd trailing key: ("a","1","b") stores only
     * a=1.
     */
    public LogData(String... keyValues) {
        for (int i = 0; i < (keyValues.length / 2 * 2); i += 2) {
            put(keyValues[i], keyValues[i + 1]);
        }
    }

    public LogData(byte[] datas) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(datas, 0, datas.length);
        // unmarshall leaves the position at the end of the data, so it must be rewound before
        // readBundle.
        parcel.setDataPosition(0);
        mBundle = parcel.readBundle();
        // The parcel goes back to its pool and must not be touched after this.
        parcel.recycle();
    }

    /**
     * Set a new metadata and associated value
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        getBundle().putString(key, value);
    }

    /**
     * Get the value associated to the metadata
     * @param key
     * @return
     */
    public String get(String key) {
        return getBundle().getString(key);
    }

    /**
     * Lazy way of getting mBundle
     * @return
     */
    private  Bundle getBundle() {
        // Created on first use, so an empty LogData holds no Bundle. size() reads mBundle directly
        // so it does not create one.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        return mBundle;
    }

    /**
     * Get bytes array
     * @return
     */
    public byte[] toBytes() {
        Parcel parcel = Parcel.obtain();
        getBundle().writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Convert a LogData into a Map for better screen logging
     * @return
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (String key : getBundle().keySet()) {
            // mBundle is non-null here because getBundle() in the loop header created it.
            map.put(key, mBundle.getString(key));
        }
        return map;
    }

    /**
     * Get metadata count
     * @return
     */
    public int size() {
        return mBundle == null ? 0 : mBundle.size();
    }

    /**
     * Remove a metadata
     * @param key
     */
    public void remove(String key) {
        getBundle().remove(key);
    }

    /**
     * Get the list of datas
     * @return
     */
    @Override
    public Iterator<String> iterator() {
        // Iterates over the Bundle's own key set.
        return getBundle().keySet().iterator() ;
    }
}

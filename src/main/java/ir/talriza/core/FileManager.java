/*
 * File access contract in which every call names a StorageType and a location, interpreted
 * according to that type. Readers return the content as bytes, text or base64 text; writers and
 * deleteFile return whether they succeeded.
 */
package ir.talriza.core;

import android.content.Context;

import java.io.InputStream;

/**
 * Reads and writes files addressed by a storage type and a location.
 */
public interface FileManager {

    byte[] readBytesDataFromFile(Context context, StorageType storageType, String location);

    String readStringDataFromFile(Context context, StorageType storageType, String location);

    String readBase64DataFromFile(Context context, StorageType storageType, String location);

    boolean writeByteDataToFile(Context context, byte[] bytes, StorageType storageType, String location);

    boolean writeStringDataToFile(Context context, String data, StorageType storageType, String location);

    boolean writeBase64DataToFile(Context context, String data, StorageType storageType, String location);

    boolean deleteFile(Context context, StorageType storageType, String location);

    /**
     * Returns the absolute path of the written file, or null.
     */
    String writeInputStreamDataToFile(Context context, InputStream inputStream, StorageType storageType, String location);
}

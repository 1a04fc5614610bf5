/*
 * Caches typed values with an optional time-to-live by wrapping each one in a CacheModel,
 * serializing it to JSON and storing it as a string under its key through the injected DataAccess.
 * Larger payloads are first written to a private file by the FileManager, and the entry then
 * records the file's path or name. A TTL of zero or below means the entry never expires. Expiry is
 * checked lazily by each getter, which removes a stale entry and returns the caller's default. It
 * is also checked by a background task on one named thread, which scans all entries once a minute
 * starting as soon as the singleton is built.
 */
package ir.talriza.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norroza.anlogger.AnLogger;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class CacheManagerImpl implements CacheManager {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile CacheManagerImpl instance = null;

    private final DataAccess dataAccess;
    private final FileManager fileManager;
    private final Context appContext;
    /**
     * Runs the periodic eviction task for as long as the singleton lives.
     */
    private final ScheduledExecutorService scheduledExecutorService;

    private CacheManagerImpl(Context appContext,
                             DataAccess dataAccess, FileManager fileManager) {
        this.dataAccess = dataAccess;
        this.fileManager = fileManager;
        this.appContext = appContext;

        // A single thread runs each sweep to completion before the next one, so two sweeps never
        // overlap. The thread name makes it recognizable in thread dumps.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("thread-cacheManager");
                return thread;
            }
        });

        // Periodically evicts expired entries and their backing files
        scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                AnLogger.debug("CACHE_MANAGER", "task is running");
                // This reads the whole preference file, so every key in the DataAccess store is
                // parsed as a CacheModel JSON string.
                Map<String, ?> map = dataAccess.getAll(appContext);
                Set<? extends Map.Entry<String, ?>> entries = map.entrySet();
                CacheModel cacheModel;
                for (Map.Entry<String, ?> entry : entries) {
                    cacheModel = CacheModel.fromJson((String) entry.getValue());
                    // An entry expires when its TTL is positive and the elapsed time exceeds it
                    // strictly. For example, with storeTime 1000 and ttl 500, the entry is still
                    // live at now = 1500 and is removed at 1501.
                    if (cacheModel.getTtl() > 0 && (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                        // Any String value, whether file-backed or not, is passed to deleteFile.
                        // The key is removed afterwards whatever the delete returns.
                        if (cacheModel.getValue() instanceof String
                                && fileManager.deleteFile(appContext, StorageType.STORAGE_METHOD_PRIVATE, (String) cacheModel.getValue()))
                            AnLogger.debug("ADAD_SDK", "File deleted in cacheManager");
                        dataAccess.remove(appContext, entry.getKey());
                        AnLogger.debug("ADAD_SDK", "key deleted in cache, key: " + entry.getKey());
                    }
                }
            }
        }, 0, 1, TimeUnit.MINUTES);
    }

    /**
     * Only the first call's arguments are used. Later calls return the existing instance and
     * ignore the context, dataAccess and fileManager they pass. The application context is kept so
     * that no Activity is held by the singleton.
     */
    public static CacheManagerImpl getInstance(Context context, DataAccess dataAccess, FileManager fileManager) {
        if (instance == null) {
            synchronized (CacheManagerImpl.class) {
                if (instance == null) {
                    instance = new CacheManagerImpl(context.getApplicationContext(), dataAccess, fileManager);
                }
            }
        }
        return instance;
    }

    @Override
    public void put(String key, InputStream inputStream) {
        // A TTL of 0L stores the entry without expiry. The other overloads without a TTL do the
        // same.
        put(key, inputStream, 0L);
    }

    @Override
    public void put(String key, String value) {
        put(key, value, 0L);
    }

    @Override
    public void put(String key, boolean value) {
        put(key, value, 0L);
    }

    @Override
    public void put(String key, int value) {
        put(key, value, 0L);
    }

    @Override
    public void put(String key, float value) {
        put(key, value, 0L);
    }

    @Override
    public void put(String key, long value) {
        put(key, value, 0L);
    }

    @Override
    public void putB64ToFile(String key, String base64Data) {
        putB64ToFile(key, base64Data, 0L);
    }

    @Override
    public void putStringToFile(String key, String stringData) {
        putStringToFile(key, stringData, 0L);
    }

    @Override
    public void put(String key, InputStream inputStream, long ttlMillis) {
        // The stream is written to a private file named after the key. The returned path, not the
        // key, becomes the entry's value, and nothing is cached when the path is null.
        String uriPath = fileManager.writeInputStreamDataToFile(appContext, inputStream,
                StorageType.STORAGE_METHOD_PRIVATE, key);
        if (uriPath != null) {
            CacheModel cacheModel = new CacheModel(uriPath, System.currentTimeMillis(), ttlMillis);
            dataAccess.setString(appContext, key, cacheModel.toJson());
        } else {
            AnLogger.debug("ADAD_SDK", "CacheManager, can't cache inputStream with this key: " + key);
        }
    }

    @Override
    public void put(String key, String value, long ttlMillis) {
        // Primitives are boxed into the CacheModel value and serialized by JSONObject, so each
        // getter must convert the parsed value back to its type. The store time is taken now, so
        // re-putting a key restarts its TTL.
        CacheModel cacheModel = new CacheModel(value, System.currentTimeMillis(), ttlMillis);
        dataAccess.setString(appContext, key, cacheModel.toJson());
    }

    @Override
    public void put(String key, boolean value, long ttlMillis) {
        CacheModel cacheModel = new CacheModel(value, System.currentTimeMillis(), ttlMillis);
        dataAccess.setString(appContext, key, cacheModel.toJson());
    }

    @Override
    public void put(String key, int value, long ttlMillis) {
        CacheModel cacheModel = new CacheModel(value, System.currentTimeMillis(), ttlMillis);
        dataAccess.setString(appContext, key, cacheModel.toJson());
    }

    @Override
    public void put(String key, float value, long ttlMillis) {
        CacheModel cacheModel = new CacheModel(value, System.currentTimeMillis(), ttlMillis);
        dataAccess.setString(appContext, key, cacheModel.toJson());
    }

    @Override
    public void put(String key, long value, long ttlMillis) {
        CacheModel cacheModel = new CacheModel(value, System.currentTimeMillis(), ttlMillis);
        dataAccess.setString(appContext, key, cacheModel.toJson());
    }

    @Override
    public void putB64ToFile(String key, String value, long ttlMillis) {
        // Unlike the stream overload, the entry records the key itself as its value, because the
        // file is written under the key's name.
        boolean storeData = fileManager.writeBase64DataToFile(appContext, value,
                StorageType.STORAGE_METHOD_PRIVATE, key);
        if (storeData) {
            // Storing the key lets getB64FromFile and the sweeps pass it straight back to the
            // FileManager as the file name.
            CacheModel cacheModel = new CacheModel(key, System.currentTimeMillis(), ttlMillis);
            dataAccess.setString(appContext, key, cacheModel.toJson());
        } else {
            AnLogger.debug("ADAD_SDK", "CacheManager, can't cache b64 data to file with this key: " + key);
        }
    }

    @Override
    public void putStringToFile(String key, String value, long ttlMillis) {
        // Follows the same pattern as putB64ToFile, with the data written as text.
        boolean storeData = fileManager.writeStringDataToFile(appContext, value,
                StorageType.STORAGE_METHOD_PRIVATE, key);
        if (storeData) {
            CacheModel cacheModel = new CacheModel(key, System.currentTimeMillis(), ttlMillis);
            dataAccess.setString(appContext, key, cacheModel.toJson());
        } else {
            AnLogger.debug("ADAD_SDK", "CacheManager, can't cache String data to file with this key: " + key);
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        // Reading with a null default distinguishes a missing key from a stored entry.
        String value = dataAccess.getString(appContext, key, null);
        if (value != null) {
            CacheModel cacheModel = CacheModel.fromJson(value);
            if (cacheModel.getTtl() > 0 &&
                    (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                // The value is tried as a file name, and the preference entry is removed whether or
                // not a file was deleted, as the periodic task does.
                if (!fileManager.deleteFile(appContext, StorageType.STORAGE_METHOD_PRIVATE,
                        (String) cacheModel.getValue())) {
                    AnLogger.debug("ADAD_SDK", "No cached file removed with key: " + key);
                }
                dataAccess.remove(appContext, key);
                return defaultValue;
            } else {
                // Returns the String stored by put(key, String), or the file path stored by
                // put(key, InputStream).
                return (String) cacheModel.getValue();
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = dataAccess.getString(appContext, key, null);
        if (value != null) {
            CacheModel cacheModel = CacheModel.fromJson(value);
            // Expired entries of a primitive type have no file, so only the preference key is
            // removed.
            if (cacheModel.getTtl() > 0 && (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                dataAccess.remove(appContext, key);
                return defaultValue;
            } else {
                // JSON parsing turns a stored true or false back into a Boolean, which this
                // unboxing matches.
                return (Boolean) cacheModel.getValue();
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String value = dataAccess.getString(appContext, key, null);
        if (value != null) {
            CacheModel cacheModel = CacheModel.fromJson(value);
            if (cacheModel.getTtl() > 0 && (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                dataAccess.remove(appContext, key);
                return defaultValue;
            } else {
                // A stored int is parsed back as an Integer, which this cast relies on.
                return (Integer) cacheModel.getValue();
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String value = dataAccess.getString(appContext, key, null);
        if (value != null) {
            CacheModel cacheModel = CacheModel.fromJson(value);
            if (cacheModel.getTtl() > 0 && (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                dataAccess.remove(appContext, key);
                return defaultValue;
            } else {
                // Going through toString lets Float.valueOf accept whatever numeric type the parse
                // produced. For example, 1.5f is written as 1.5, parsed back as a Double, then
                // converted to 1.5f.
                return Float.valueOf(cacheModel.getValue().toString());
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = dataAccess.getString(appContext, key, null);
        if (value != null) {
            CacheModel cacheModel = CacheModel.fromJson(value);
            if (cacheModel.getTtl() > 0 && (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                dataAccess.remove(appContext, key);
                return defaultValue;
            } else {
                // Small longs are parsed back as Integer (42L returns as Integer 42), so the value
                // is reparsed from its text instead of cast.
                return Long.valueOf(cacheModel.getValue().toString());
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public String getB64FromFile(String key, String defaultValue) {
        String value = dataAccess.getString(appContext, key, null);
        if (value != null) {
            CacheModel cacheModel = CacheModel.fromJson(value);
            if (cacheModel.getTtl() > 0 &&
                    (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                // Unlike getString, the key is removed only when the file delete succeeds.
                // Otherwise the entry stays for a later get or the periodic sweep to retry.
                if (fileManager.deleteFile(appContext, StorageType.STORAGE_METHOD_PRIVATE,
                        (String) cacheModel.getValue())) {
                    dataAccess.remove(appContext, key);
                } else {
                    AnLogger.debug("ADAD_SDK", "Can't remove cache with key: " + key);
                }
                return defaultValue;
            } else {
                String filePath = (String) cacheModel.getValue();
                // The default is returned only for a missing or expired key. A live entry returns
                // whatever the FileManager reads from the file.
                return fileManager.readBase64DataFromFile(appContext, StorageType.STORAGE_METHOD_PRIVATE, filePath);
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public String getStringFromFile(String key, String defaultValue) {
        String value = dataAccess.getString(appContext, key, null);
        if (value != null) {
            CacheModel cacheModel = CacheModel.fromJson(value);
            if (cacheModel.getTtl() > 0 &&
                    (System.currentTimeMillis() - cacheModel.getStoreTime()) > cacheModel.getTtl()) {
                // The same rule as getB64FromFile applies: the key is kept when the file cannot be
                // deleted.
                if (fileManager.deleteFile(appContext, StorageType.STORAGE_METHOD_PRIVATE,
                        (String) cacheModel.getValue())) {
                    dataAccess.remove(appContext, key);
                } else {
                    AnLogger.debug("ADAD_SDK", "Can't remove cache with key: " + key);
                }
                return defaultValue;
            } else {
                String filePath = (String) cacheModel.getValue();
                // Reads the file as text rather than Base64.
                return fileManager.readStringDataFromFile(appContext, StorageType.STORAGE_METHOD_PRIVATE, filePath);
            }
        } else {
            return defaultValue;
        }
    }

}

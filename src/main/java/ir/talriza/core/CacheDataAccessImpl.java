/*
 * Singleton that names the preferences file holding the SDK's cached data; reading and writing
 * come from AbstractDataAccessImpl.
 */
package ir.talriza.core;

/**
 * The preferences store of the SDK's cache.
 */
public final class CacheDataAccessImpl extends AbstractDataAccessImpl {

    private static volatile CacheDataAccessImpl instance;

    private CacheDataAccessImpl() {
    }

    public static CacheDataAccessImpl getInstance() {
        // Double-checked locking: volatile makes the published instance fully visible to other
        // threads, and the lock makes sure only one instance is created.
        if (instance == null) {
            synchronized (CacheDataAccessImpl.class) {
                if (instance == null) {
                    instance = new CacheDataAccessImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public String getSharedPrefName() {
        // Changing this name moves to a fresh file and leaves the values cached under the old name
        // unread.
        return "ir.talriza.core.cache";
    }
}

/*
 * A lazily created singleton that sets the Webb library's process-wide connect timeout (5 s), read
 * timeout (20 s) and User-Agent header, and hands out one Webb instance to share. These settings
 * are static on Webb, so they apply to every Webb instance, not only the one returned here.
 */
package ir.talriza.core;

import com.goebl.david.Webb;

public class DavidWebb {

    private static final int DEFAULT_CONNECT_TIMEOUT = 5000;
    private static final int DEFAULT_READ_TIMEOUT = 20000;

    private Webb webb;
    private String globalUserAgent;
    private static volatile DavidWebb instance = null;

    private DavidWebb() {
        // globalUserAgent is still null here, which sets no header; setGlobalUserAgent sets it.
        Webb.setGlobalHeader("User-Agent", globalUserAgent);
        // Created after the global header is set. Because the settings are static, changes made
        // later through setGlobalUserAgent still reach this instance.
        webb = Webb.create();
        setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
        setReadTimeout(DEFAULT_READ_TIMEOUT);
    }

    public static DavidWebb getInstance() {
        if (instance == null) {
            synchronized (DavidWebb.class) {
                if (instance == null) {
                    instance = new DavidWebb();
                }
            }
        }
        return instance;
    }


    public Webb getWebb() {
        return webb;
    }

    public void setGlobalUserAgent(String globalUserAgent) {
        this.globalUserAgent = globalUserAgent;
        // Replaces the global header for every later request from any Webb instance.
        Webb.setGlobalHeader("User-Agent", globalUserAgent);
    }

    private void setConnectTimeout(int timeout) {
        Webb.setConnectTimeout(timeout);
    }

    private void setReadTimeout(int timeout) {
        Webb.setReadTimeout(timeout);
    }


}

/*
 * Static entry point that starts the SDK once per process. The first initialize call turns on
 * AnLogger output, attaches a logcat handler at INFO level, stores the app token and marks
 * ClientMetadata as initialized. The other getters and setters forward to the ClientMetadata
 * singleton, except isInitialized, which reads this class's own flag.
 */
package ir.talriza.core;

import com.norroza.anlogger.AnLogLevel;
import com.norroza.anlogger.AnLogger;

public final class Adad {

    /**
     * Makes repeat initialize calls only log. It is set after the token is stored.
     */
    private static boolean initialized = false;
    private static AdadLogCatHandler adadLogCatHandler;


    public static void initialize(String appToken) {
        if (!initialized) {
            AnLogger.enableLogging();
            enableLogcat();
            ClientMetadata.getInstance().setAppToken(appToken);
            initialized = true;
            ClientMetadata.getInstance().setInitialized(true);
            AnLogger.info("ADAD_SDK","Adad initialized");
        } else {
            AnLogger.info("ADAD_SDK","Adad has already initialized");
        }
    }

    private static void enableLogcat() {
        // The null check keeps one handler instance, so repeated calls do not register another.
        if (adadLogCatHandler == null) {
            adadLogCatHandler = new AdadLogCatHandler();
            AnLogger.registerLogHandler(adadLogCatHandler, AnLogLevel.INFO);
        }
    }

    private static void disableLogCat() {
        if (adadLogCatHandler != null) {
            AnLogger.unregisterLogHandler(adadLogCatHandler);
        }
    }


    public static String getAppToken() {
        return ClientMetadata.getInstance().getAppToken();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isTestMode() {
        return ClientMetadata.getInstance().isTestMode();
    }

    public static boolean isEnabled() {
        return ClientMetadata.getInstance().isEnabled();

    }

    public static void setTestMode(boolean isTestMode) {
        ClientMetadata.getInstance().setTestMode(isTestMode);
    }

    public static void setEnabled(boolean enabled) {
        ClientMetadata.getInstance().setEnabled(enabled);
    }
}

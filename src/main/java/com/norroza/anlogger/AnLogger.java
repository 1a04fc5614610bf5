package com.norroza.anlogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Main logging class.
 * Responsible for notifying all registered log handlers.
 */
public class AnLogger {
    /**
     * volatile makes the double-checked init in getInstance hand other threads a fully constructed
     * instance, not a partly built one.
     */
    private static volatile AnLogger instance;
    /**
     * Maps each handler to its own minimum level. Registering the same handler again replaces its
     * level rather than adding a second entry.
     */
    private Map<AnLogHandler, AnLogLevel> logHandlers = new HashMap<AnLogHandler, AnLogLevel>();
    /**
     * Lowest level of any registered handler, used to skip building a Log that no handler would
     * accept. It starts at ERROR, is lowered only by registerHandler and is reset only by
     * unRegisterAllHandlers.
     */
    private volatile AnLogLevel minAnLogLevel = AnLogLevel.ERROR;
    /**
     * Starts false, so nothing reaches any handler until enableLogging is called.
     */
    private volatile boolean enabled;

    /**
     * Get (or create) an instance of {@link AnLogger}
     * @return The instance
     */
    public static AnLogger getInstance() {
        // The unlocked first check keeps every call after creation free of locking.
        if (instance == null) {
            synchronized (AnLogger.class) {
                // The second check, made under the lock, stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new AnLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Hide constructor
     */
    private AnLogger() {
        //no init
    }


    /**
     * Is logging enabled?
     *
     * @return true is logging is enable, false otherwise
     */
    private boolean isEnabled() {
        return enabled;
    }

    /**
     * Set if logging is enabled
     *
     * @param enabled true to enable logging, false to disable
     */
    synchronized private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Register a new log handler
     *
     * @param logHandler   Log handler to register
     * @param anLogLevel Minimum level for this handler, if null, default is AnLogLevel.ERROR
     *                     Only "onLog" event is emitted
     */
    synchronized private void registerHandler(AnLogHandler logHandler, AnLogLevel anLogLevel) {
        // A null level falls back to ERROR, the same value minAnLogLevel starts with.
        if (anLogLevel == null) {
            anLogLevel = AnLogLevel.ERROR;
        }
        //update global min security level
        if (anLogLevel.ordinal() < minAnLogLevel.ordinal()) {
            minAnLogLevel = anLogLevel;
        }
        logHandlers.put(logHandler, anLogLevel);
    }


    /**
     * Remove a log handler
     *
     * @param logHandler
     */
    synchronized public void unRegisterHandler(AnLogHandler logHandler) {
        // minAnLogLevel is left as it was, even if this handler set it.
        logHandlers.remove(logHandler);
    }

    /**
     * Unregister all handlers
     */
    synchronized public void unRegisterAllHandlers() {
        logHandlers.clear();
        // Goes back to the starting value so the pre-filter matches an empty handler set.
        minAnLogLevel = AnLogLevel.ERROR;
    }

    /**
     * Get all currently registered log handlers
     *
     * @return Set of currently registered {@link AnLogHandler}
     */
    public Set<AnLogHandler> getHandlers() {
        // This is the live key set of the map, not a copy. Later registrations show through it,
        // and removing from it unregisters the handler.
        return logHandlers.keySet();
    }

    /**
     * Notify all appropriate handlers of the log appearance.
     *
     * @param log The log message
     */
    synchronized private void notifyLog(Log log) {
        // This check also covers Log objects passed in directly through the Log overloads, which
        // never pass the other notifyLog.
        if(!enabled){
            return;
        }
        // The loop runs under the instance lock, so onLog calls are serialized and a slow handler
        // holds up every other logging thread.
        for (AnLogHandler logHandler : logHandlers.keySet()) {
            AnLogLevel anLogLevel = logHandlers.get(logHandler);
            // A handler is called only when its own level ordinal is at or below the log's level
            // ordinal.
            if (anLogLevel != null && anLogLevel.ordinal() <= log.getAnLogLevel().ordinal()) {
                logHandler.onLog(log);
            }
        }
    }

    /**
     * Notify all appropriate handlers of the log appearance.
     * @param tag
     * @param anLogLevel
     * @param logData
     * @param message
     * @param params
     */
    private void notifyLog(String tag, AnLogLevel anLogLevel, LogData logData, String message, Object... params) {
        // Checked before building, so a disabled logger never allocates a Log or captures a stack.
        if(!enabled){
            return;
        }
        //check log level first (perf optim)
        if (anLogLevel == null || anLogLevel.ordinal() >= minAnLogLevel.ordinal()) {
            // The timestamp is taken here, at log time, in milliseconds since the epoch.
            Log.LogBuilder logBuilder = new Log.LogBuilder(tag, anLogLevel, message, params).setLogData(logData).setTimestamp(new Date().getTime());
            //handle error and warning level to have the stack trace!
            if(anLogLevel == AnLogLevel.ERROR || anLogLevel == AnLogLevel.WARNING) {
                logBuilder.setStackTrace();
            }
            // Per-handler filtering happens in notifyLog(Log).
            notifyLog(logBuilder.build());
        }
    }

    /**
     * Notify all appropriate handlers of a general Log message.
     * @param log
     */
    private void logGeneral(Log log) {
        // The Log overloads skip the level pre-filter and add no timestamp or stack trace. The
        // caller's Log is delivered as built.
        notifyLog(log);
    }

    /**
     * Notify all appropriate handlers of a general Log message.
     * The caller must format the message before sending it
     *
     * @param tag
     * @param logLevel
     * @param message
     * @param logData
     */
    private void logGeneral(String tag, AnLogLevel logLevel, String message, LogData logData) {
        // No format arguments are passed, so a message like "hello %s" comes back unchanged from
        // getFormattedMessage.
        notifyLog(tag, logLevel, logData, message);
    }

    /**
     * Notify all appropriate handlers of a general Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param logLevel
     * @param message
     * @param params
     */
    private void logGeneral(String tag, AnLogLevel logLevel, String message, Object... params) {
        // The params variant never carries LogData.
        notifyLog(tag, logLevel, null, message, params);
    }

    /**
     * Notify all appropriate handlers of a debug Log message
     * @param log
     */
    private void logDebug(Log log) {
        notifyLog(log);
    }

    /**
     * Notify all appropriate handlers of a debug Log message.
     * @param tag
     * @param message
     * @param logData
     */
    private void logDebug(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.DEBUG, logData, message);
    }

    /**
     * Notify all appropriate handlers of a debug Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    private void logDebug(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.DEBUG, null, message, params);
    }

    /**
     * Notify all appropriate handlers of a information Log message
     * @param log
     */
    private void logInfo(Log log) {
        notifyLog(log);
    }

    /**
     * Notify all appropriate handlers of a information Log message.
     * @param tag
     * @param message
     * @param logData
     */
    private void logInfo(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.INFO, logData, message);
    }

    /**
     * Notify all appropriate handlers of a information Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    private void logInfo(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.INFO, null, message, params);
    }

    /**
     * Notify all appropriate handlers of a warning Log message
     * @param log
     */
    private void logWarning(Log log) {
        notifyLog(log);
    }

    /**
     * Notify all appropriate handlers of a warning Log message.
     * @param tag
     * @param message
     * @param logData
     */
    private void logWarning(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.WARNING, logData, message);
    }

    /**
     * Notify all appropriate handlers of a warning Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    private void logWarning(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.WARNING, null, message, params);
    }

    /**
     * Notify all appropriate handlers of a error Log message
     * @param log
     */
    private void logError(Log log) {
        notifyLog(log);
    }

    /**
     * Notify all appropriate handlers of an error Log message.
     * @param tag
     * @param message
     * @param logData
     */
    private void logError(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.ERROR, logData, message);
    }

    /**
     * Notify all appropriate handlers of an error Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    private void logError(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.ERROR, null, message, params);
    }

    /**
     * Notify all appropriate handlers of a fatal Log message
     * @param log
     */
    private void logFatal(Log log) {
        notifyLog(log);
    }

    /**
     * Notify all appropriate handlers of a fatal error Log message.
     * @param tag
     * @param message
     * @param logData
     */
    private void logFatal(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.FATAL, logData, message);
    }

    /**
     * Notify all appropriate handlers of a fatal error Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    private void logFatal(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.FATAL, null, message, params);
    }


    /**
     * Notify all appropriate handlers of a general Log message
     * @param log
     */
    public static void log(Log log) {
        // Every static entry point goes through getInstance, so the first call to any of them
        // creates the singleton.
        AnLogger.getInstance().logGeneral(log);
    }

    /**
     * Notify all appropriate handlers of a general Log message.
     * The caller must format the message before sending it
     *
     * @param tag
     * @param logLevel
     * @param message
     * @param logData
     */
    public static void log(String tag, AnLogLevel logLevel, String message, LogData logData) {
        AnLogger.getInstance().logGeneral(tag, logLevel, message, logData);
    }

    /**
     * Notify all appropriate handlers of a general Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param logLevel
     * @param message
     * @param params
     */
    public static void log(String tag, AnLogLevel logLevel, String message, Object... params) {
        AnLogger.getInstance().logGeneral(tag, logLevel, message, params);
    }

    /**
     * Notify all appropriate handlers of a debug Log message
     * @param log
     */
    public static void debug(Log log) {
        AnLogger.getInstance().logDebug(log);
    }

    /**
     * Notify all appropriate handlers of a debug Log message.
     * @param tag
     * @param message
     * @param logData
     */
    public static void debug(String tag, String message, LogData logData) {
        AnLogger.getInstance().logDebug(tag, message, logData);
    }

    /**
     * Notify all appropriate handlers of a debug Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    public static void debug(String tag, String message, Object... params) {
        AnLogger.getInstance().logDebug(tag, message, params);
    }

    /**
     * Notify all appropriate handlers of a information Log message.
     * @param log
     */
    public static void info(Log log) {
        AnLogger.getInstance().logInfo(log);
    }

    /**
     * Notify all appropriate handlers of a information Log message.
     * @param tag
     * @param message
     * @param logData
     */
    public static void info(String tag, String message, LogData logData) {
        AnLogger.getInstance().logInfo(tag, message, logData);
    }

    /**
     * Notify all appropriate handlers of a information Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    public static void info(String tag, String message, Object... params) {
        AnLogger.getInstance().logInfo(tag, message, params);
    }

    /**
     * Notify all appropriate handlers of a warning Log message.
     * @param log
     */
    public static void warning(Log log) {
        AnLogger.getInstance().logWarning(log);
    }

    /**
     * Notify all appropriate handlers of a warning Log message.
     * @param tag
     * @param message
     * @param logData
     */
    public static void warning(String tag, String message, LogData logData) {
        AnLogger.getInstance().logWarning(tag, message, logData);
    }

    /**
     * Notify all appropriate handlers of a warning Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    public static void warning(String tag, String message, Object... params) {
        AnLogger.getInstance().logWarning(tag, message, params);
    }

    /**
     * Notify all appropriate handlers of an error Log message.
     * @param log
     */
    public static void error(Log log) {
        AnLogger.getInstance().logError(log);
    }

    /**
     * Notify all appropriate handlers of an error Log message.
     * @param tag
     * @param message
     * @param logData
     */
    public static void error(String tag, String message, LogData logData) {
        AnLogger.getInstance().logError(tag, message, logData);
    }

    /**
     * Notify all appropriate handlers of an error Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    public static void error(String tag, String message, Object... params) {
        AnLogger.getInstance().logError(tag, message, params);
    }

    /**
     * Notify all appropriate handlers of a fatal Log message.
     * @param log
     */
    public static void fatal(Log log) {
        AnLogger.getInstance().logFatal(log);
    }

    /**
     * Notify all appropriate handlers of a fatal error Log message.
     * @param tag
     * @param message
     * @param logData
     */
    public static void fatal(String tag, String message, LogData logData) {
        AnLogger.getInstance().logFatal(tag, message, logData);
    }

    /**
     * Notify all appropriate handlers of a fatal error Log message.
     * Note the message can ber formatted, ie: "hello %s".
     *
     * @param tag
     * @param message
     * @param params
     */
    public static void fatal(String tag, String message, Object... params) {
        AnLogger.getInstance().logFatal(tag, message, params);
    }

    /**
     * Register a new log handler
     *
     * @param logHandler   Log handler to register
     * @param anLogLevel Minimum level for this handler, if null, default is AnLogLevel.ERROR
     *                     Only "onLog" event is emitted
     */
    public static void registerLogHandler(AnLogHandler logHandler, AnLogLevel anLogLevel) {
        // This is the only way to register from outside, because registerHandler is private.
        AnLogger.getInstance().registerHandler(logHandler, anLogLevel);
    }

    /**
     * Remove a log handler
     * @param logHandler
     */
    public static void unregisterLogHandler(AnLogHandler logHandler) {
        AnLogger.getInstance().unRegisterHandler(logHandler);
    }

    /**
     * Enable logging
     */
    public static void enableLogging(){
        getInstance().setEnabled(true);
    }

    /**
     * Disable logging
     */
    public static void disableLogging(){
        getInstance().setEnabled(false);
    }

    /**
     * Is logging enable
     *
     * @return true is logging is enable, false otherwise
     */
    public static boolean isLoggingEnable(){
        return getInstance().isEnabled();
    }

}

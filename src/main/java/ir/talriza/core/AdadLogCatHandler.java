/*
 * Connects AnLogger to Android's logcat. Each AnLogLevel maps to a logcat priority, and the
 * message comes from Log.getFormattedMessage, with the exception's stack trace appended when there
 * is one.
 */
package ir.talriza.core;

import com.norroza.anlogger.AnLogHandler;
import com.norroza.anlogger.Log;

/**
 * Writes each log it gets to logcat at the matching priority, with the log's tag, its formatted
 * message and, when the log carries one, the stack trace.
 */
class AdadLogCatHandler implements AnLogHandler {

    @Override
    public void onLog(Log log) {
        // FATAL, and any level not listed, maps to ASSERT, logcat's highest priority.
        int priority;
        switch (log.getAnLogLevel()) {
            case DEBUG:
                priority = android.util.Log.DEBUG;
                break;
            case INFO:
                priority = android.util.Log.INFO;
                break;
            case WARNING:
                priority = android.util.Log.WARN;
                break;
            case ERROR:
                priority = android.util.Log.ERROR;
                break;
            default:
                priority = android.util.Log.ASSERT;
                break;
        }
        String message = Log.getFormattedMessage(log);
        if (log.getException() != null) {
            // getStackTraceString gives the full trace with its causes; for a DummyLogException it
            // shows where the log was made.
            message += "\n" + android.util.Log.getStackTraceString(log.getException());
        }
        // println takes the priority as an argument, so one call covers every level.
        android.util.Log.println(priority, log.getTag(), message);
    }
}

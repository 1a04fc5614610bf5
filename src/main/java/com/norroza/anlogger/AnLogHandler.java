/*
 * Implemented by log sinks such as AdadLogCatHandler.
 */
package com.norroza.anlogger;

/**
 * Receives the logs at or above the level it was registered with in {@link AnLogger}.
 */
public interface AnLogHandler {

    void onLog(Log log);
}

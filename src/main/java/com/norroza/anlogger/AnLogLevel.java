/*
 * Adding a level between others shifts the ordinals of every level after it.
 */
package com.norroza.anlogger;

/**
 * Log levels, lowest first: handlers and AnLogger compare their ordinals, so the order matters.
 */
public enum AnLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}

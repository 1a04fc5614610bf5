/*
 * Lists the three settings that decide how much location data a request may carry.
 */
package ir.talriza.core.location;

/**
 * How much of the device location is used: all of it, rounded, or none.
 */
public enum LocationAwareness {
    NORMAL,
    TRUNCATED,
    DISABLED
}

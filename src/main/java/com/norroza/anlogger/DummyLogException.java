/*
 * Its fixed message marks the trace as showing where the log was made, not a real failure.
 */
package com.norroza.anlogger;

/**
 * Never thrown: created only so that a log carries the stack trace of the place it was made at.
 */
public class DummyLogException extends Exception {

    public DummyLogException() {
        super("Stack trace of the log");
    }
}

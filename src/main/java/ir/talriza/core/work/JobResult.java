/*
 * Has two outcomes only; a job result holds no retry or partial state.
 */
package ir.talriza.core.work;

/**
 * Outcome of {@link Job#doJob()}.
 */
public enum JobResult {
    SUCCESS,
    FAILURE
}

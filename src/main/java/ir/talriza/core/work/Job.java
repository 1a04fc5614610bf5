/*
 * Sets the contract that a schedulable unit of work keeps: run it, and report its failures.
 */
package ir.talriza.core.work;

/**
 * One unit of SDK work. doJob runs it on the calling thread; error reports a failure to whoever
 * waits for the job's result.
 */
public interface Job {

    JobResult doJob();

    void error(int code, String message);
}

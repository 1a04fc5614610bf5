package ir.talriza.core;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs jobs off the main thread. Jobs are grouped by tag so that an ad can drop its pending ones.
 */
public interface JobScheduler {

    /**
     * Runs once, after the delay, the job that the scheduler's factory makes for jobName and data.
     */
    void oneTimeJob(String tag, String jobName, Map<String, Object> data, long delay, TimeUnit timeUnit);

    /**
     * Drops the jobs of this tag that have not started yet; a running job finishes.
     */
    void cancelAllJobByTag(String tag);
}

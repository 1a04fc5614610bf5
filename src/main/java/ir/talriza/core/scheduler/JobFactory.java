/*
 * Maps a job name and its work data to the runnable that does the work, for the scheduler to run.
 */
package ir.talriza.core.scheduler;

import android.content.Context;

import java.util.Map;

/**
 * Makes the {@link RunnableJob} for a job name; null when the name is unknown.
 */
public interface JobFactory {

    RunnableJob getJob(Context context, String jobId, Map<String, Object> data);
}

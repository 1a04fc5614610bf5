/*
 * Schedules named jobs on a two-thread ScheduledThreadPoolExecutor shared by all instances.
 * oneTimeJob asks the JobFactory for a RunnableJob, wraps it so exceptions are logged, schedules
 * it after the delay, and records its future under the tag. cancelAllJobByTag takes the tag's list
 * out of the map and cancels each future without interrupting it. The tag map belongs to each
 * instance and is locked on itself, while the executor is static and outlives every instance.
 */
package ir.talriza.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.scheduler.JobFactory;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs the jobs that its JobFactory makes on a pool of worker threads shared by every instance.
 * Each instance keeps the futures of its own tags, so cancelling a tag drops only the jobs
 * scheduled through it that have not started.
 */
public class ExecutorJobSchedulerImpl implements JobScheduler {

    /**
     * Two core threads: when both are busy, due jobs wait in the queue. Every thread gets the same
     * name, which makes them easy to spot in thread dumps but not to tell apart.
     */
    private static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("thread-jobScheduler");
            return thread;
        }
    });

    static {
        // Cancelled jobs leave the queue at once instead of waiting there until their delay ends.
        executor.setRemoveOnCancelPolicy(true);
    }

    private final Context appContext;
    private final JobFactory jobFactory;
    private final Map<String, List<ScheduledFuture<?>>> jobsByTag = new HashMap<>();

    /**
     * Only the application context is kept and handed to the jobs.
     */
    public ExecutorJobSchedulerImpl(Context context, JobFactory jobFactory) {
        // Keeping the application context stops a delayed job from holding an activity alive.
        this.appContext = context.getApplicationContext();
        this.jobFactory = jobFactory;
    }

    @Override
    public void oneTimeJob(String tag, final String jobName, Map<String, Object> data, long delay, TimeUnit timeUnit) {
        // The factory resolves the name; an unknown name gives null, so nothing is scheduled or
        // recorded.
        final RunnableJob job = jobFactory.getJob(appContext, jobName, data);
        if (job == null) {
            AnLogger.error("ADAD_SDK", "JobScheduler has no job named " + jobName);
            return;
        }
        ScheduledFuture<?> future = executor.schedule(new Runnable() {
            @Override
            public void run() {
                // The executor would swallow the exception silently, so it is logged here.
                try {
                    job.run();
                } catch (Exception e) {
                    AnLogger.error("ADAD_SDK", "Job " + jobName + " failed, " + e);
                }
            }
        }, delay, timeUnit);
        // The future is recorded after scheduling, so a job with zero delay may already be done
        // when it is added; the isDone sweep on the next call for this tag removes it.
        synchronized (jobsByTag) {
            List<ScheduledFuture<?>> futures = jobsByTag.get(tag);
            if (futures == null) {
                futures = new ArrayList<>();
                jobsByTag.put(tag, futures);
            }
            // Finished jobs are forgotten here, so the list holds only pending or running ones.
            for (Iterator<ScheduledFuture<?>> iterator = futures.iterator(); iterator.hasNext(); ) {
                if (iterator.next().isDone()) {
                    iterator.remove();
                }
            }
            futures.add(future);
        }
        AnLogger.debug("ADAD_SDK", "Job " + jobName + " scheduled with tag " + tag + " after " + delay + " " + timeUnit);
    }

    @Override
    public void cancelAllJobByTag(String tag) {
        List<ScheduledFuture<?>> futures;
        synchronized (jobsByTag) {
            // The list is removed under the lock and cancelled outside it, which keeps the lock
            // short; a job scheduled with this tag afterwards starts a new list.
            futures = jobsByTag.remove(tag);
        }
        if (futures != null) {
            for (ScheduledFuture<?> future : futures) {
                // false: a job that already started is left to finish.
                future.cancel(false);
            }
        }
    }
}

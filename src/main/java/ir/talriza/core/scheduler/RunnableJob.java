/*
 * Base for scheduled jobs: it keeps the context and work data given when the job was scheduled,
 * and subclasses read them through the getters inside run().
 */
package ir.talriza.core.scheduler;

import android.content.Context;

import java.util.Map;

/**
 * A job as the {@link ir.talriza.core.JobScheduler} runs it: the context and the work data that the
 * job was scheduled with. run() is called on a worker thread, never on the main thread.
 */
public abstract class RunnableJob implements Runnable {

    private final Context context;
    /**
     * The map is stored as given, not copied, so a job that edits it changes the caller's map.
     */
    private final Map<String, Object> data;

    protected RunnableJob(Context context, Map<String, Object> data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getData() {
        return data;
    }
}

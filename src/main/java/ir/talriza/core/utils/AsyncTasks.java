/*
 * Lets any thread start an AsyncTask that runs in parallel on the shared pool, not on the serial
 * default executor.
 */
package ir.talriza.core.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts AsyncTasks on the platform's thread pool. AsyncTask must be started on the main thread, so
 * a call from another thread is posted to it.
 */
public final class AsyncTasks {

    private AsyncTasks() {
    }

    @SafeVarargs
    public static <P> void safeExecuteOnExecutor(final AsyncTask<P, ?, ?> asyncTask, final P... params) {
        Preconditions.checkNotNull(asyncTask);
        // On the main thread the task starts at once. From any other thread it starts later, when
        // the main looper runs the posted runnable, so the call returns before the task begins.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                }
            });
        }
    }
}

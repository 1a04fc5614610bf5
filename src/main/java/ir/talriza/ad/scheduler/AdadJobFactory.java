/*
 * Maps a scheduler job id to a runnable job: "DOWNLOAD_FILE" and "SEND_ACTION" each get a new job
 * built around the given context and data map.
 */
package ir.talriza.ad.scheduler;

import android.content.Context;

import ir.talriza.core.scheduler.JobFactory;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.Map;

public class AdadJobFactory implements JobFactory {

    @Override
    public RunnableJob getJob(Context context, String jobId, Map<String, Object> data) {
        switch (jobId) {
            case "DOWNLOAD_FILE":
                return new DownloadFileRunnableJob(context, data);
            case "SEND_ACTION":
                return new SendActionRunnableJob(context, data);
            // Any other id yields null, so callers must handle a missing job. A null jobId throws
            // NullPointerException at the switch instead.
            default:
                return null;
        }
    }
}

/*
 * Runs a scheduled file download. It pulls the URL, file name, extension and listener id out of
 * the job's data map and hands them to a DownloadFileJob, which reports its outcome through a
 * local broadcast message sender.
 */
package ir.talriza.ad.scheduler;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.work.DownloadFileJob;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.MessageSender;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.Map;

public class DownloadFileRunnableJob extends RunnableJob {

    protected DownloadFileRunnableJob(Context context, Map<String, Object> data) {
        super(context, data);
    }

    @Override
    public void run() {
        AnLogger.debug("ADAD_SDK", "Download file work started");
        // Each value is cast to String. A missing key gives null, and a non-String value throws
        // ClassCastException.
        String url = (String) getData().get("ru");
        String fileName = (String) getData().get("f_n");
        String fileExtension = (String) getData().get("f_e");
        String jobListenerId = (String) getData().get("j_l_i");

        // The sender wraps the LocalBroadcastManager instance for this context, so result messages
        // go out as in-app local broadcasts.
        MessageSender messageSender =
                new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getContext()));

        // The JobResult from doJob is discarded; listeners learn the outcome only through the
        // message sender.
        new DownloadFileJob.Builder(getContext())
                .setUrl(url)
                .setMessageSender(messageSender)
                .setJobListenerId(jobListenerId)
                .setFileName(fileName)
                .setFileExtension(fileExtension)
                .build()
                .doJob();
    }
}

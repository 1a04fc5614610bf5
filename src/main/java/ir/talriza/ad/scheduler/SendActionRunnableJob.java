/*
 * Runs a scheduled action report. It reads a URL and a request body from the job's data map and
 * POSTs the body as JSON through a SendActionJob using the shared DavidWebb client.
 */
package ir.talriza.ad.scheduler;

import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.work.SendActionJob;
import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.HashMap;
import java.util.Map;

public class SendActionRunnableJob extends RunnableJob {

    protected SendActionRunnableJob(Context context, Map<String, Object> data) {
        super(context, data);
    }

    @Override
    public void run() {
        AnLogger.debug("ADAD_SDK", "Send action work started");
        String url = (String) getData().get("ru");
        String body = (String) getData().get("p_r_b");
        // Fresh headers are built on each run; they declare a JSON body and ask for the connection
        // to be closed after the response.
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "close");
        // The listener id is null and the built job gets no message sender. The outcome is only
        // logged inside SendActionJob, and the returned JobResult is dropped.
        new SendActionJob.Builder(new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()), url, null)
                .setBody(body)
                .setHeaders(headers)
                .build()
                .doJob();
    }
}

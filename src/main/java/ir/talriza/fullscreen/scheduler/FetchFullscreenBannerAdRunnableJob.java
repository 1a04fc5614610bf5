/*
 * Runs one fullscreen banner fetch as a scheduler job. FullscreenBannerJobFactory creates it for
 * the job id FETCH_FULLSCREEN_BANNER_AD. run reads the request url, request body and listener id
 * from the job's data map. It builds fixed JSON headers and hands everything to
 * FetchFullscreenBannerAdJob, together with an HTTP client and a message sender built on
 * LocalBroadcastManager.
 */
package ir.talriza.fullscreen.scheduler;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.scheduler.RunnableJob;
import ir.talriza.fullscreen.work.FetchFullscreenBannerAdJob;

import java.util.HashMap;
import java.util.Map;

public class FetchFullscreenBannerAdRunnableJob extends RunnableJob {

    /**
     * Protected, so code outside this package gets the job through the factory.
     */
    protected FetchFullscreenBannerAdRunnableJob(Context context, Map<String, Object> data) {
        super(context, data);
    }

    @Override
    public void run() {
        AnLogger.debug("ADAD_SDK", "Fetch fullscreen banner ad work started");
        // The keys are the ones AbstractAd.generateWorkData writes.
        String url = (String) getData().get("ru");
        // A missing key gives null, which is passed on unchanged. A value of another type makes
        // the cast throw ClassCastException.
        String body = (String) getData().get("p_r_b");
        String jobListenerId = (String) getData().get("j_l_i");
        Map<String, Object> headers = new HashMap<String, Object>();
        // Marks the body as JSON. "Connection: close" asks the server to end the connection after
        // this one exchange.
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "close");
        // doJob is called on the thread that calls run, so run returns only after doJob returns.
        new FetchFullscreenBannerAdJob(new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()),
                url, headers, body,
                new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getContext())),
                jobListenerId)
                .doJob();
    }
}

/*
 * Base for jobs that POST an ad request and report the parsed response to a listener through a
 * MessageSender. doJob sends the request and rejects a missing response or an empty status-200
 * body. It then lets the subclass turn the response into a ResponseEntity via responseFactory.
 * When a listener id is set, it sends one message: "m" = "m_f_a" with the entity under "data" on
 * success, or "m" = "m_e" with the exception on failure.
 */
package ir.talriza.ad.work;

import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.AdadException;
import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.MessageSender;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.work.JobResult;
import ir.talriza.core.work.NetworkingJob;

import java.util.Map;

public abstract class FetchAdJob extends NetworkingJob {

    public FetchAdJob(HttpClient httpClient, String url, Map<String, Object> params,
                      Map<String, Object> headers, String body, MessageSender messageSender,
                      String jobListenerId) {
        super(httpClient, url, params, headers, body, messageSender, jobListenerId);
    }

    @Override
    public JobResult doJob() {
        AnLogger.debug("ADAD_SDK", "FetchAdJob started");
        final Bundle bundle = new Bundle();
        JobResult result;
        // Without a listener id, no request is sent and no message goes out; the job simply
        // returns FAILURE.
        if (jobListenerId != null) {
            messageSender.setMessageId(jobListenerId);
            HttpResponse response = null;
            try {
                response = httpClient.postWithBody(url, headers, body);
                // Set before the checks so the success tag is in place; the catch block overwrites
                // it with the error tag on any failure.
                bundle.putString("m", "m_f_a");
                if (response == null) {
                    AnLogger.debug("ADAD_SDK", "HttpResponse is null in fetch ad job");
                    throw new AdadException("HttpResponse is null");
                } else if (response.getStatusCode() == 200
                        && (response.getBody() == null || response.getBody().isEmpty())) {
                    AnLogger.debug("ADAD_SDK", "HttpResponse-200 body is null or empty in fetch ad job");
                    throw new AdadException("HttpResponse-200, body is null or empty");
                }
                // A non-200 status is not rejected here: that response, with or without a body,
                // goes to responseFactory to decide. Only status 200 with a null or empty body is
                // treated as an error above.
                ResponseEntity responseEntity = responseFactory(response);
                // A null entity is turned into an exception, so the listener receives an error
                // message rather than a success with no data.
                if (responseEntity == null) {
                    throw new AdadException("The responseEntity is null, please check responseFactory, it's a bug, fix it.");
                }
                bundle.putParcelable("data", responseEntity);
                result = JobResult.SUCCESS;
            } catch (Exception e) {
                String responseBody;
                // response is still null when postWithBody itself threw, so a body is logged only
                // when a response was received.
                if (response != null && response.getBody() != null) {
                    responseBody = response.getBody();
                } else {
                    responseBody = "";
                }
                AnLogger.debug("ADAD_SDK", "FetchAd request failed, " +
                        (e.getMessage() != null ? e.getMessage() : "") + ", " + responseBody);
                bundle.putString("m", "m_e");
                // The caught exception itself is stored as the message data for the listener to
                // inspect.
                bundle.putSerializable("data", e);
                result = JobResult.FAILURE;
            }
            // Exactly one message is sent per run that has a listener id, whether the request
            // succeeded or failed.
            messageSender.setData(bundle);
            messageSender.sendMessage();
        } else {
            result = JobResult.FAILURE;
        }
        return result;
    }

    /**
     * Subclasses parse the response here. Throwing or returning null makes doJob send an error
     * message and return FAILURE.
     */
    abstract public ResponseEntity responseFactory(HttpResponse response) throws Exception;
}

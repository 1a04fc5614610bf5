package ir.talriza.ad.work;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.IBuilder;
import ir.talriza.core.MessageSender;
import ir.talriza.core.work.JobResult;
import ir.talriza.core.work.NetworkingJob;

import java.util.Map;

/**
 * One POST of an action. The outcome is only the returned JobResult and a log line, and no message
 * is sent.
 */
public class SendActionJob extends NetworkingJob {

    public SendActionJob(HttpClient httpClient, String url, Map<String, Object> params,
                         Map<String, Object> headers, String body, MessageSender messageSender,
                         String jobListenerId) {
        super(httpClient, url, params, headers, body, messageSender, jobListenerId);
    }

    @Override
    public JobResult doJob() {
        JobResult jobResult;
        try {
            // A null response throws NullPointerException on isSuccess. The catch below turns that
            // into FAILURE like any other exception.
            HttpResponse response = httpClient.postWithBody(url, headers, body);
            // Success is whatever HttpResponse.isSuccess reports, and the response body is
            // ignored.
            if (response.isSuccess()) {
                jobResult = JobResult.SUCCESS;
            } else {
                jobResult = JobResult.FAILURE;
                AnLogger.debug("ADAD_SDK", "Send action job request was unsuccessful");
            }
        } catch (Exception e) {
            jobResult = JobResult.FAILURE;
            AnLogger.debug("ADAD_SDK", "Send action job request failed, " +
                    (e.getMessage() != null ? e.getMessage() : ""));
        }
        return jobResult;
    }

    /**
     * Builds a SendActionJob. Params, headers and body stay null unless their setters are called.
     */
    public static class Builder implements IBuilder<SendActionJob> {
        private final String url;
        private final HttpClient httpClient;
        private final String jobListenerId;
        private Map<String, Object> params;
        private Map<String, Object> headers;
        private String body;

        /**
         * You MUST pass a valid httpClient to this constructor and it must be implemented
         * {@link ir.talriza.core.HttpClient} if not the job cant execute. the other parameter is optional
         * and can be null.
         *
         * @param httpClient The http client for sending request, it MUST implement
         *                   {@link ir.talriza.core.HttpClient}, e.g.
         *                   {@link ir.talriza.core.DavidWebbHttpClientImpl}.
         * @param url        An valid url to send request.
         * @param jobListenerId Id of job listener.
         */
        public Builder(HttpClient httpClient, String url, String jobListenerId) {
            // doJob posts to url through httpClient with no null check, so both must be set here
            // for the job to run.
            this.httpClient = httpClient;
            this.url = url;
            this.jobListenerId = jobListenerId;
        }

        /**
         * Set params of the request.
         *
         * @param params The request params.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /**
         * Set headers of the request to the server.
         *
         * @param headers request headers.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setHeaders(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Set body of the request to the server.
         *
         * @param body The body of the request. (basically this class uses POST http method)
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * When call this method, a SendActionJob with specifying parameter will build.
         *
         * @return SendActionJob
         */
        @Override
        public SendActionJob build() {
            // The message sender is always null. doJob never touches messageSender, so it must
            // keep not using it.
            return new SendActionJob(httpClient, url, params, headers, body, null, jobListenerId);
        }
    }
}

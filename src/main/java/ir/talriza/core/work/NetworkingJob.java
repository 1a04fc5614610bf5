/*
 * Holds the inputs of an HTTP job (client, url, params, headers and body) plus a MessageSender and
 * listener id for reporting back. All fields are set once in the constructor and exposed through
 * getters, while subclasses supply the job's actual work. On error, the code and message are
 * logged, packed into a Bundle and sent to the listener.
 */
package ir.talriza.core.work;

import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.HttpClient;
import ir.talriza.core.MessageSender;

import java.util.Map;

public abstract class NetworkingJob implements Job {

    protected final HttpClient httpClient;
    protected final String url;
    protected final Map<String, Object> params;
    protected final Map<String, Object> headers;
    protected final String body;

    protected final MessageSender messageSender;
    protected final String jobListenerId;

    public NetworkingJob(HttpClient httpClient, String url,
                         Map<String, Object> params, Map<String, Object> headers, String body,
                         MessageSender messageSender, String jobListenerId) {
        this.httpClient = httpClient;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.body = body;
        this.messageSender = messageSender;
        this.jobListenerId = jobListenerId;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public String getJobListenerId() {
        return jobListenerId;
    }

    @Override
    public void error(int code, String message) {
        AnLogger.debug("ADAD_SDK",
                "Networking job on error called, code: " + code + ", message: " + (message != null ? message : ""));

        // Report the error code and message to the job listener
        Bundle data = new Bundle();
        // The "m" entry tags the bundle with "m_e", and the code and message go under "m_e_c" and
        // "m_e_m". A null message is logged as empty text but stored in the bundle as null.
        data.putString("m", "m_e");
        data.putInt("m_e_c", code);
        data.putString("m_e_m", message);

        // sendMessage sends whatever id and data the sender currently holds, so both setters must
        // run before it.
        messageSender.setMessageId(jobListenerId);
        messageSender.setData(data);
        messageSender.sendMessage();
    }
}

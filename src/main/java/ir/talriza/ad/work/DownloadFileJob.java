package ir.talriza.ad.work;

import android.content.Context;
import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.HttpClient;
import ir.talriza.core.IBuilder;
import ir.talriza.core.MessageSender;
import ir.talriza.core.Utility;
import ir.talriza.core.work.Job;
import ir.talriza.core.work.JobResult;
import ir.talriza.core.work.NetworkingJob;

import java.util.Map;

/**
 * Downloads one file to disk and reports the saved path through the message sender. The transfer
 * itself goes through Utility.downloadAndSaveFile, not the HttpClient.
 */
public class DownloadFileJob extends NetworkingJob {
    private final Context context;
    private final String fileName;
    private final String fileExtension;

    public DownloadFileJob(HttpClient httpClient,
                           String url, Map<String, Object> params, Map<String, Object> headers,
                           String body, MessageSender messageSender, String jobListenerId,
                           Context context, String fileName, String fileExtension) {
        super(httpClient, url, params, headers, body, messageSender, jobListenerId);
        this.context = context;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
    }

    @Override
    public JobResult doJob() {
        // Set before the download starts so the success message carries jobListenerId.
        messageSender.setMessageId(jobListenerId);
        try {
            String filePath = Utility.downloadAndSaveFile(context, url, fileName, fileExtension);
            // A null path means nothing usable was saved. It is reported through error code 0
            // instead of a message.
            if (filePath == null) {
                AnLogger.debug("ADAD_SDK", "Downloaded file path is null in DownloadFileJob");
                error(0, "Saved file path is null");
            } else {
                Bundle bundle = new Bundle();
                // "m_f_d" marks this as a download result, and the receiver reads the saved path
                // from "data".
                bundle.putString("m", "m_f_d");
                bundle.putString("data", filePath);
                messageSender.setData(bundle);
                messageSender.sendMessage();
            }
        } catch (Exception e) {
            String reason = "Can't download file";
            if (e.getMessage() != null) {
                // When the exception has a message it is appended after an underscore, e.g. "Can't
                // download file_timeout".
                reason += "_" + e.getMessage();
            }
            AnLogger.debug("ADAD_SDK", "Download file job failed, " + reason);
            error(0, reason);
        }
        // SUCCESS is returned on every path. Failures show up only through error(0, ...), never in
        // the JobResult.
        return JobResult.SUCCESS;
    }

    /**
     * Only context is set in the constructor. Url, file name, extension, sender and listener id
     * stay null unless their setters are called.
     */
    public static class Builder implements IBuilder<Job> {
        private final Context context;
        protected String url;
        protected MessageSender messageSender;
        protected String jobListenerId;
        private String fileName;
        private String fileExtension;

        /**
         * You MUST pass a context to this constructor its used internally
         *
         * @param context The activity context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set name of the file for saving to the disk.
         *
         * @param fileName The name that the file saved with it.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Set extension of the file for saving to the disk.
         *
         * @param fileExtension The extension that the file saved with it.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
            return this;
        }

        /**
         * Set the url of the file that must be downloaded.
         *
         * @param url The url for downloading data
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Set the messageSender, its used for communication between job and activity.
         *
         * @param messageSender a message sender for sending result of job to the activity.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setMessageSender(MessageSender messageSender) {
            this.messageSender = messageSender;
            return this;
        }

        /**
         * Set the job listener ID, this id will put in a message and sending to activity.
         *
         * @param jobListenerId Id of job listener.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setJobListenerId(String jobListenerId) {
            this.jobListenerId = jobListenerId;
            return this;
        }

        /**
         * After call build method, a DownloadFileJob will create and return.
         *
         * @return downloadFileJob.
         */
        @Override
        public Job build() {
            // HttpClient, params, headers and body are null because the download does not use
            // NetworkingJob's HTTP request.
            return new DownloadFileJob(
                    null,
                    url,
                    null,
                    null,
                    null,
                    messageSender,
                    jobListenerId,
                    context,
                    fileName,
                    fileExtension);
        }
    }
}

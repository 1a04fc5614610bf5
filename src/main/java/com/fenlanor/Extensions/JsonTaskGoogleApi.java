/*
 * read is static and blocking: code already on a worker thread, as GetNameLocation is, calls it
 * directly. Other code executes the task, where doInBackground reads only the first URL passed.
 */
package com.fenlanor.Extensions;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Fetches a URL off the main thread and gives the answer's body as text, or null on any failure
 * (bad URL, no connection, a status other than 2xx).
 */
public class JsonTaskGoogleApi extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urls) {
        return read(urls[0]);
    }

    /**
     * Blocks until the body of the URL is read. Spaces and non-ASCII letters in the URL (a city
     * name such as "New York" or "تهران") are percent-encoded first.
     *
     * @param text URL.
     * @return body as UTF-8 text, or null on failure.
     */
    static String read(String text) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(text);
            // The many-argument URI constructor quotes the characters not allowed in each part,
            // and toASCIIString then percent-encodes non-ASCII. For example, "q=New York" becomes
            // "q=New%20York".
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            connection = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
            // Connecting and reading each give up after ten seconds, which ends in null through
            // the catch.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Integer division keeps only the status class: 200 and 204 give 2 and pass, 404 gives
            // 4 and returns null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the answer declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early null return, so the connection is always
                // released.
                connection.disconnect();
            }
        }
    }
}

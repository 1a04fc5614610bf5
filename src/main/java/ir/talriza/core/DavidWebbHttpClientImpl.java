/*
 * Adapts a Webb instance to the HttpClient interface. Each method builds a GET or POST request,
 * copies every caller header onto it, runs it synchronously as a String response and wraps the
 * status code and text in an HttpResponse. The POST methods fall back to the error body, then to
 * an empty string, when there is no normal body. GET passes the body through unchanged.
 */
package ir.talriza.core;

import com.goebl.david.Request;
import com.goebl.david.Response;
import com.goebl.david.Webb;

import java.util.HashMap;
import java.util.Map;

public class DavidWebbHttpClientImpl implements HttpClient {

    private final Webb webb;

    public DavidWebbHttpClientImpl(Webb webb) {
        this.webb = webb;
    }

    @Override
    public HttpResponse get(String url, Map<String, Object> headerMap, Map<String, Object> paramMap) {
        // A null parameter map is replaced by an empty one, so params always receives a map.
        Request request = webb.get(url)
                .params((paramMap == null) ? new HashMap<String, Object>() : paramMap);

        if (headerMap != null) {
            for (String key : headerMap.keySet()) {
                request.header(key, headerMap.get(key));
            }
        }

        // asString blocks the calling thread until the response has been read.
        Response<String> response = request.asString();
        return new HttpResponse.Builder(response.getStatusCode())
                .setBody(response.getBody())
                .build();
    }

    @Override
    public HttpResponse postWithBody(String url, Map<String, Object> headerMap, String body) {
        Request request = webb.post(url).body(body);

        if (headerMap != null) {
            for (String key : headerMap.keySet()) {
                request.header(key, headerMap.get(key));
            }
        }

        Response<String> response = request.asString();

        // Prefers the normal body, then the error body. The cast holds because the response was
        // read as a String. An empty string is used when neither is present.
        String responseBodyErrorBody;
        if (response.getBody() != null) {
            responseBodyErrorBody = response.getBody();
        } else if (response.getErrorBody() != null) {
            responseBodyErrorBody = (String) response.getErrorBody();
        } else {
            responseBodyErrorBody = "";
        }
        return new HttpResponse.Builder(response.getStatusCode())
                .setBody(responseBodyErrorBody)
                .build();
    }

    @Override
    public HttpResponse postWithParam(String url, Map<String, Object> headerMap, Map<String, Object> paramMap) {
        Request request = webb.post(url).params(paramMap);

        if (headerMap != null) {
            for (String key : headerMap.keySet()) {
                request.header(key, headerMap.get(key));
            }
        }

        // The same blocking call and body fallback as postWithBody, with form parameters instead
        // of a raw body.
        Response<String> response = request.asString();

        String responseBodyErrorBody;
        if (response.getBody() != null) {
            responseBodyErrorBody = response.getBody();
        } else if (response.getErrorBody() != null) {
            responseBodyErrorBody = (String) response.getErrorBody();
        } else {
            responseBodyErrorBody = "";
        }
        return new HttpResponse.Builder(response.getStatusCode())
                .setBody(responseBodyErrorBody)
                .build();
    }
}

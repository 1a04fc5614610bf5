/*
 * Each method returns the finished HttpResponse directly instead of taking a callback.
 */
package ir.talriza.core;

import java.util.Map;

/**
 * Sends one HTTP request and gives back its status code and body. Header and param maps may be
 * null.
 */
public interface HttpClient {

    HttpResponse get(String url, Map<String, Object> headerMap, Map<String, Object> paramMap);

    /**
     * postWithBody sends the string as the request body, while postWithParam sends a parameter map
     * instead.
     */
    HttpResponse postWithBody(String url, Map<String, Object> headerMap, String body);

    HttpResponse postWithParam(String url, Map<String, Object> headerMap, Map<String, Object> paramMap);
}

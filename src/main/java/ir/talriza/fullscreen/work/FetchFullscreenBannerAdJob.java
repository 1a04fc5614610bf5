/*
 * Specialises FetchAdJob for the fullscreen banner. The constructor passes the request parts to
 * the parent, with null in the third slot. responseFactory is the hook that turns each HTTP
 * response into a ResponseEntity, or throws when an ad answer cannot be used.
 */
package ir.talriza.fullscreen.work;

import ir.talriza.ad.work.FetchAdJob;
import ir.talriza.core.AdadException;
import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.MessageSender;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.fullscreen.entity.response.FullscreenBannerAdResponseEntity;

import org.json.JSONObject;

import java.util.Map;

/**
 * Fetches one fullscreen banner ad. A 200 answer becomes a FullscreenBannerAdResponseEntity, any
 * other HTTP status an ErrorResponseEntity with that status as its code and the body as its
 * message.
 */
public class FetchFullscreenBannerAdJob extends FetchAdJob {

    public FetchFullscreenBannerAdJob(HttpClient httpClient, String url, Map<String, Object> headers,
                                      String body, MessageSender messageSender, String jobListenerId) {
        // The url, headers, body, sender and listener id go to the parent as they are.
        super(httpClient, url, null, headers, body, messageSender, jobListenerId);
    }

    @Override
    public ResponseEntity responseFactory(HttpResponse response) throws Exception {
        if (response.getStatusCode() != 200) {
            // The HTTP status is given as both of the first two arguments. For example, a 500
            // response with body "oops" gives ErrorResponseEntity(500, 500, "oops"), and the body
            // is not parsed.
            return new ErrorResponseEntity(response.getStatusCode(), response.getStatusCode(), response.getBody());
        }
        // A body that is not a JSON object makes the JSONObject constructor throw, and that
        // exception leaves this method.
        FullscreenBannerAdResponseEntity entity =
                FullscreenBannerAdResponseEntity.fromJson(new JSONObject(response.getBody()));
        // An ad without an image or a target can't be shown, so it counts as a failed fetch.
        if (entity.getStatus() == 200 && (entity.getImageUrl() == null || entity.getTargetEntity() == null)) {
            throw new AdadException("Fullscreen banner answer has no image or target");
        }
        // Only a status of 200 inside the body is checked. For example,
        // {"status":204,"noContentRefreshInterval":60} has no image and no target, yet it is
        // returned as is.
        return entity;
    }
}

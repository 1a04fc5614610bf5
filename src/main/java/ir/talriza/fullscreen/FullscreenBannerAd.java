/*
 * Drives one fullscreen banner slot through fetch, image download, show and refresh. Work runs as
 * scheduled jobs whose results come back as local broadcasts to onReceiveMessage, which routes
 * them to onFetched, onImageReady or onFailed. Each of these handlers schedules the next fetch
 * with one of three intervals that the server can change. The flags ready, visible, isFetching and
 * isDownloading, inherited from AbstractAd, decide whether show may open the screen and whether a
 * close starts a new fetch.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AbstractAd;
import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdType;
import ir.talriza.ad.AdadAdListener;
import ir.talriza.core.Adad;
import ir.talriza.core.CacheManager;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.Utility;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.fullscreen.entity.response.FullscreenBannerAdResponseEntity;
import ir.talriza.fullscreen.model.FullscreenBannerAdModel;
import ir.talriza.fullscreen.scheduler.FullscreenBannerJobFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The fullscreen banner. A fetch answer with an ad starts the download of its image (or takes it
 * from the cache); once the image is on disk the ad is ready. Showing opens
 * FullscreenBannerActivity, which reports back through the same broadcasts as the jobs.
 */
public class FullscreenBannerAd extends AbstractAd {

    /**
     * The code given to onActionOccurred and sent to the server for a tap on the banner.
     */
    public static final int ACTION_CLICK = 1;
    /**
     * Seconds, used until an answer gives the intervals.
     */
    private static final int DEFAULT_REFRESH_INTERVAL = 300;
    /**
     * A failure is retried sooner than an empty answer, and both sooner than the normal refresh;
     * any answer may replace these values.
     */
    private static final int DEFAULT_ERROR_REFRESH_INTERVAL = 30;
    private static final int DEFAULT_NO_CONTENT_REFRESH_INTERVAL = 60;
    /**
     * Actions have their own tag, so the next fetch, which cancels the ad's tag, can't drop them.
     */
    private static final String ACTION_JOB_TAG = "j_t_f_b_a_a";

    private int refreshInterval = DEFAULT_REFRESH_INTERVAL;
    private int errorRefreshInterval = DEFAULT_ERROR_REFRESH_INTERVAL;
    private int noContentRefreshInterval = DEFAULT_NO_CONTENT_REFRESH_INTERVAL;
    /**
     * The latest ad received. It changes as soon as a new answer arrives, before its image is
     * ready.
     */
    private FullscreenBannerAdModel adModel;
    /**
     * Path of adModel's image on disk. Only onImageReady sets it, and show passes it to the
     * screen.
     */
    private String imagePath;
    /**
     * The ad on the screen now; adModel may already hold the next one.
     */
    private FullscreenBannerAdModel shownAdModel;

    public FullscreenBannerAd(Context context, AdadAdListener listener, String appToken,
                              String adContainerToken, String impressionUrl,
                              JobScheduler jobScheduler, String adContainerId,
                              CacheManager cacheManager, boolean testMode) {
        super(context, listener, appToken, adContainerToken, impressionUrl, jobScheduler,
                adContainerId, cacheManager, testMode);
    }

    /**
     * Registers for the messages and fetches the first ad at once.
     */
    @Override
    public void load() {
        super.load();
        initialized = true;
        // A zero delay asks for the first fetch right away; after that, the answer handlers
        // schedule every fetch.
        fetchAd(0, TimeUnit.SECONDS);
    }

    /**
     * Opens the fullscreen screen when an ad is ready and the activity is still alive (a timer may
     * outlive its screen); otherwise does nothing.
     */
    public void show(Activity activity) {
        // visible refuses a second screen while one is already open.
        if (!ready || visible || isExpired()) {
            AnLogger.debug("ADAD_SDK", "Fullscreen banner is not ready to show");
            return;
        }
        // isDestroyed exists only from API 17, so older releases rely on isFinishing alone.
        if (activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            AnLogger.debug("ADAD_SDK", "The activity is gone, the fullscreen banner is not shown");
            return;
        }
        visible = true;
        // The shown ad is used up: the next one may be fetched while this one is on the screen.
        ready = false;
        // Kept apart from adModel, so a tap reported later names the ad that was shown, even after
        // a new answer has replaced adModel.
        shownAdModel = adModel;
        activity.startActivity(FullscreenBannerActivity.createIntent(activity, adContainerId, adModel, imagePath));
    }

    @Override
    public void onReceiveMessage(Intent intent) {
        String message = intent.getStringExtra("m");
        // A fetch result: a ResponseEntity parcel under "data", either an error or an answer.
        if ("m_f_a".equals(message)) {
            onFetched(intent.getParcelableExtra("data"));
        } else if ("m_f_d".equals(message)) {
            onImageReady(intent.getStringExtra("data"));
        } else if ("m_e".equals(message)) {
            // A job's error() gives a code and a message; a failed fetch gives its exception.
            String reason = intent.getStringExtra("m_e_m");
            Serializable exception = intent.getSerializableExtra("data");
            // Example: a failed fetch sends no text but an exception under "data", so its toString
            // becomes the reason. A job's error sends both a code and a text, and the text wins.
            if (reason == null && exception != null) {
                reason = exception.toString();
            }
            onFailed(intent.getIntExtra("m_e_c", 0), reason);
        } else if ("m_s".equals(message)) {
            if (adListener != null)
                adListener.onShowed();
        } else if ("m_a".equals(message)) {
            // Before any show, shownAdModel is null and sendAction drops the click.
            sendAction(shownAdModel, ACTION_CLICK);
            if (adListener != null)
                adListener.onActionOccurred(ACTION_CLICK);
        } else if ("m_c".equals(message)) {
            visible = false;
            if (adListener != null)
                adListener.onClosed();
            // A close fetches at once only when nothing is ready or in flight. A ready ad fetched
            // during the show is kept for the next show.
            if (!ready && !isFetching && !isDownloading)
                fetchAd(0, TimeUnit.SECONDS);
        }
    }

    private void onFetched(ResponseEntity responseEntity) {
        // Cleared first, so every way out of this method, the error path included, leaves no fetch
        // marked as running.
        isFetching = false;
        if (responseEntity instanceof ErrorResponseEntity) {
            ErrorResponseEntity error = (ErrorResponseEntity) responseEntity;
            onFailed(error.getCode(), error.getMessage());
            return;
        }
        FullscreenBannerAdResponseEntity answer = (FullscreenBannerAdResponseEntity) responseEntity;
        // An interval the answer leaves out (0) keeps the one in use.
        if (answer.getRefreshInterval() > 0)
            refreshInterval = answer.getRefreshInterval();
        if (answer.getErrorRefreshInterval() > 0)
            errorRefreshInterval = answer.getErrorRefreshInterval();
        if (answer.getNoContentRefreshInterval() > 0)
            noContentRefreshInterval = answer.getNoContentRefreshInterval();
        // This path schedules no next fetch, so the ad stops refreshing.
        if (answer.isDisableSdk()) {
            AnLogger.info("ADAD_SDK", "The server disabled the Adad sdk");
            Adad.setEnabled(false);
            return;
        }
        // Any status but 200 counts as no content. Example: with the default 60 and an answer that
        // leaves the interval at 0, the next fetch comes 60 seconds later.
        if (answer.getStatus() != 200) {
            AnLogger.debug("ADAD_SDK", "No fullscreen banner now, next fetch in " + noContentRefreshInterval + " s");
            fetchAd(noContentRefreshInterval, TimeUnit.SECONDS);
            return;
        }
        FullscreenBannerAdModel model = new FullscreenBannerAdModel(answer);
        if (!isValidAdType(model.getAdType())) {
            onFailed(0, "The answer is not a fullscreen banner ad");
            return;
        }
        // ready drops while the new image is fetched, so show can't pair the old image with the
        // new model.
        adModel = model;
        ready = false;
        // The cache key is also the file name under the cache directory, hence the leading slash.
        String fileName = "/adad_fullscreen_banner_" + Utility.sha2(model.getImageUrl());
        String cachedPath = cacheManager.getString(fileName, null);
        // The cache entry counts only when its file still exists, since the file can be removed
        // while the key remains.
        if (cachedPath != null && new File(cachedPath).isFile()) {
            onImageReady(cachedPath);
            return;
        }
        isDownloading = true;
        HashMap<String, Object> workData = new HashMap<>();
        workData.put("ru", model.getImageUrl());
        workData.put("f_n", fileName);
        // The job reports back on the container id, and its path arrives as the message that
        // onImageReady handles.
        workData.put("j_l_i", adContainerId);
        // Scheduled under the ad's tag, which the next fetch cancels, unlike the action jobs.
        jobScheduler.oneTimeJob(getJobTag(), "DOWNLOAD_FILE", workData, 0, TimeUnit.SECONDS);
    }

    private void onImageReady(String path) {
        isDownloading = false;
        imagePath = path;
        ready = true;
        setLastReadyTimestamp();
        // onLoaded fires for every ready image, whether it came from the cache or a download, and
        // again for each refreshed ad.
        if (adListener != null)
            adListener.onLoaded();
    }

    /**
     * A failed fetch or download: reported, and the fetch is tried again after the error interval.
     */
    private void onFailed(int code, String message) {
        isFetching = false;
        isDownloading = false;
        if (adListener != null)
            adListener.onError(code, message);
        // Example: with errorRefreshInterval 30, a failure at time t schedules the next fetch at t
        // plus 30 s. An answer that sets a new value affects only later retries.
        fetchAd(errorRefreshInterval, TimeUnit.SECONDS);
    }

    /**
     * Posts the action to the impression url of the answer, with the request body of a fetch
     * whose extras name the impression, the ad and the action.
     */
    private void sendAction(FullscreenBannerAdModel adModel, int action) {
        // Without a model or an impression url nothing is queued, and the click is only logged.
        if (adModel == null || adModel.getImpressionUrl() == null) {
            AnLogger.debug("ADAD_SDK", "The ad has no impression url, the action is not sent");
            return;
        }
        String extras;
        try {
            extras = new JSONObject()
                    .put("ImpressionId", adModel.getImpressionId())
                    .put("AdId", adModel.getAdId())
                    .put("Action", action)
                    .toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "Action extras error, " + e.getMessage());
            return;
        }
        jobScheduler.oneTimeJob(ACTION_JOB_TAG, "SEND_ACTION",
                generateWorkData(adModel.getImpressionUrl(), extras), 0, TimeUnit.SECONDS);
    }

    /**
     * Whether this ad is the one for the container, fetched from fetchUrl, in the application of
     * the context.
     */
    boolean serves(Context context, String adContainerToken, String fetchUrl) {
        // The application contexts are compared by identity. TextUtils.equals treats two null
        // tokens as equal.
        return applicationContext == context.getApplicationContext()
                && TextUtils.equals(this.adContainerToken, adContainerToken)
                && fetchUrl.equals(impressionUrl);
    }

    @Override
    protected String getJobTag() {
        return "j_t_f_b_a";
    }

    @Override
    protected String getJobName() {
        return FullscreenBannerJobFactory.FETCH_FULLSCREEN_BANNER_AD;
    }

    @Override
    protected int getRefreshInterval() {
        return refreshInterval;
    }

    @Override
    protected int getErrorRefreshInterval() {
        return errorRefreshInterval;
    }

    @Override
    protected int getNoContentRefreshInterval() {
        return noContentRefreshInterval;
    }

    @Override
    protected boolean isValidAdType(AdType value) {
        return value == AdType.FULLSCREEN_BANNER;
    }

    @Override
    protected AdContainerType getAdContainerType() {
        return AdContainerType.FULLSCREEN_BANNER;
    }
}

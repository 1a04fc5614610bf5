/*
 * Base for ad containers that fetch through a job scheduler and receive results by local
 * broadcast. fetchAd cancels jobs under the subclass tag and queues a one-time job whose payload
 * comes from generateWorkData. load registers a receiver for intents whose action equals
 * adContainerId and forwards them to onReceiveMessage; destroy unregisters it and cancels the
 * jobs. isReady checks the ready, visible and expiry state and, when no fetch or download is
 * flagged, schedules an immediate fetch. Subclasses supply the job tag and name, refresh
 * intervals, type checks and container type.
 */
package ir.talriza.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.CallSuper;
import android.support.v4.content.LocalBroadcastManager;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.core.CacheManager;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.MessageReceiver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public abstract class AbstractAd implements Ad, MessageReceiver {

    protected final String appToken;
    protected final String adContainerToken;
    protected final String impressionUrl;
    protected final JobScheduler jobScheduler;
    protected final String adContainerId;
    protected final CacheManager cacheManager;
    protected boolean testMode;
    /**
     * Within this class, only fetchAd writes isFetching, setting it to true. ready, visible,
     * initialized and isDownloading are read here but left for subclasses to set.
     */
    protected boolean ready = false;
    protected boolean visible = false;
    protected boolean initialized = false;
    protected boolean isFetching = false;
    protected boolean isDownloading = false;
    protected AdadAdListener adListener;
    protected Context applicationContext;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Epoch seconds of the last setLastReadyTimestamp call. While it is still 0, isExpired
     * compares the refresh interval with the whole current epoch time.
     */
    private long lastReadyTimestamp = 0;

    public AbstractAd(Context context,
                      AdadAdListener listener,
                      String appToken,
                      String adContainerToken,
                      String impressionUrl,
                      JobScheduler jobScheduler,
                      String adContainerId,
                      CacheManager cacheManager,
                      boolean testMode) {
        // Keeping the application context means receivers and request building do not hold on to a
        // passed Activity.
        this.applicationContext = context.getApplicationContext();
        this.adListener = listener;
        this.appToken = appToken;
        this.adContainerToken = adContainerToken;
        this.impressionUrl = impressionUrl;
        this.jobScheduler = jobScheduler;
        this.adContainerId = adContainerId;
        this.cacheManager = cacheManager;
        this.testMode = testMode;
    }

    @Override
    public String getAdContainerToken() {
        return adContainerToken;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    @Override
    public String getAdContainerId() {
        return this.adContainerId;
    }

    @Override
    public void setAdListener(AdadAdListener listener) {
        adListener = listener;
    }

    protected HashMap<String, Object> generateFetchAdWorkData(String extras) {
        return generateWorkData(impressionUrl, extras);
    }

    /**
     * Builds the job payload: the request URL under ru, the serialized request under p_r_b, the
     * container id under j_l_i and the numeric container type. extras goes into generate and is
     * set again on its result. If serialization fails, toString returns null, so p_r_b holds null.
     */
    protected HashMap<String, Object> generateWorkData(String url, String extras) {
        HashMap<String, Object> workData = new HashMap<>();
        workData.put("ru", url);
        RequestEntity requestBody = RequestEntity.generate(
                applicationContext,
                appToken,
                adContainerToken,
                getAdContainerType(),
                testMode,
                extras
        );
        requestBody.setExtras(extras);
        workData.put("p_r_b", requestBody.toString());
        workData.put("j_l_i", adContainerId);
        workData.put("ad_container_type_code",getAdContainerType().getCode());
        return workData;
    }

    public String getAppToken() {
        return appToken;
    }

    @Override
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    protected boolean isExpired() {
        // Counts whole seconds since the last ready mark. With ready at 1000, now 1030 and an
        // interval of 30, 30 >= 30 means expired; at 1029 the ad is still fresh.
        return (System.currentTimeMillis() / 1000) - lastReadyTimestamp >= getRefreshInterval();
    }

    @Override
    public boolean isReady() {
        // Only a ready ad that is not already on screen and is within its refresh interval counts
        // as showable.
        if(ready &&  !visible && !isExpired()) {
            AnLogger.debug("ADAD_SDK", "Ad is ready to show");
            return true;
        }

        // A new fetch starts only when none is flagged as running, so repeated polling does not
        // keep replacing the pending job. The else branch only logs the reasons while a fetch or
        // download is in progress.
        if(!isFetching && !isDownloading){
            AnLogger.debug("ADAD_SDK", "Ad is not ready to show, a new task will be scheduled to fetch new ad");
            fetchAd(0, TimeUnit.SECONDS);
        } else {
            if(!ready)
                AnLogger.debug("ADAD_SDK", "Ad is not ready to show, because ready is false");
            if(visible)
                AnLogger.debug("ADAD_SDK", "Ad is not ready to show, because visible is true");
            if(isExpired())
                AnLogger.debug("ADAD_SDK", "Ad is not ready to show, because is expired");
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    /**
     * Cancelling earlier jobs under the same tag first replaces any pending fetch with this one,
     * whose work data carries null extras. isFetching becomes true even though the job may run
     * after a delay. When the SDK is disabled, nothing is queued and isFetching is left unchanged.
     */
    protected void fetchAd(int initialDelay, TimeUnit initialDelayTimeUnit) {
        if(ClientMetadata.getInstance().isEnabled()) {
            jobScheduler.cancelAllJobByTag(this.getJobTag());
            jobScheduler.oneTimeJob(this.getJobTag(), getJobName(), generateFetchAdWorkData(null), initialDelay, initialDelayTimeUnit);
            isFetching = true;
        } else {
            AnLogger.debug("ADAD_SDK", "Adad sdk disabled, no ad will be fetched anymore");
        }
    }

    protected void setLastReadyTimestamp() {
        lastReadyTimestamp = System.currentTimeMillis() / 1000;
    }

    @CallSuper
    @Override
    public void load() {
        // Removing any previous receiver first keeps repeated load calls from stacking receivers
        // that would each handle the same broadcast.
        if (broadcastReceiver != null)
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(broadcastReceiver);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveMessage(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // The filter matches only broadcasts whose action equals this container's id, so each
        // instance gets only its own messages.
        intentFilter.addAction(this.getAdContainerId());

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
                broadcastReceiver,
                intentFilter
        );
    }

    /**
     * Overrides call super so the receiver is removed and scheduled jobs are cancelled; clearing
     * the listener stops callbacks from reaching the released owner.
     */
    @CallSuper
    @Override
    public void destroy() {
        this.initialized = false;
        this.adListener = null;
        if (broadcastReceiver != null)
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(broadcastReceiver);
        jobScheduler.cancelAllJobByTag(getJobTag());
    }

    protected abstract String getJobTag();

    protected abstract String getJobName();

    /**
     * Seconds, because isExpired compares it with differences of epoch seconds.
     */
    protected abstract int getRefreshInterval();

    protected abstract int getErrorRefreshInterval();

    protected abstract int getNoContentRefreshInterval();

    protected abstract boolean isValidAdType(AdType value);

    protected abstract AdContainerType getAdContainerType();
}

/*
 * Adds the fullscreen banner fetch to the jobs AdadJobFactory builds. The id
 * FETCH_FULLSCREEN_BANNER_AD gives a FetchFullscreenBannerAdRunnableJob over the data map; every
 * other id goes to the parent factory.
 */
package ir.talriza.fullscreen.scheduler;

import android.content.Context;

import ir.talriza.ad.scheduler.AdadJobFactory;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.Map;

/**
 * AdadJobFactory's jobs plus the fullscreen banner's fetch.
 */
public class FullscreenBannerJobFactory extends AdadJobFactory {

    public static final String FETCH_FULLSCREEN_BANNER_AD = "FETCH_FULLSCREEN_BANNER_AD";

    @Override
    public RunnableJob getJob(Context context, String jobId, Map<String, Object> data) {
        // Calling equals on the constant means a null jobId reaches super.getJob instead of
        // throwing here.
        if (FETCH_FULLSCREEN_BANNER_AD.equals(jobId)) {
            return new FetchFullscreenBannerAdRunnableJob(context, data);
        }
        return super.getJob(context, jobId, data);
    }
}

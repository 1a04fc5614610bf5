/*
 * Static facade that holds one FullscreenBannerAd for the process. prepare builds it with a job
 * scheduler, a cache manager and a random container id, then starts loading it. A later prepare
 * for the same container reuses the ad; a different one destroys the old ad first. isReady and
 * show forward to the held ad.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdadAdListener;
import ir.talriza.core.Adad;
import ir.talriza.core.CacheDataAccessImpl;
import ir.talriza.core.CacheManagerImpl;
import ir.talriza.core.ExecutorJobSchedulerImpl;
import ir.talriza.core.FileManagerImpl;
import ir.talriza.fullscreen.scheduler.FullscreenBannerJobFactory;

import java.util.UUID;

/**
 * The app's entry to the fullscreen banner: prepare once per screen, then poll isReady and show.
 * One ad is kept for the whole app.
 */
public final class AdadFullscreenBannerAd {

    /**
     * The ad server's base url; the system property "talriza.server.url" replaces it, e.g. to
     * point the SDK at a local server.
     */
    private static final String SERVER_URL = "https://ads.example/talriza/";

    /**
     * Null until the first prepare that passes the initialization check; until then isReady gives
     * false and show does nothing.
     */
    private static FullscreenBannerAd ad;

    private AdadFullscreenBannerAd() {
    }

    /**
     * Starts fetching the ad of the container. Called again for the same container and server, it
     * only hands the ad to the new listener. Needs Adad.initialize first; without it the listener
     * gets onError and nothing is fetched.
     */
    public static void prepare(Activity activity, String adContainerToken, AdadAdListener listener) {
        if (!Adad.isInitialized()) {
            AnLogger.error("ADAD_SDK", "Adad is not initialized, the fullscreen banner is not prepared");
            if (listener != null)
                listener.onError(0, "Adad is not initialized");
            return;
        }
        // The url is built on every call, so a changed property takes effect at the next prepare.
        // The changed url then fails serves, and the ad is replaced.
        String fetchUrl = System.getProperty("talriza.server.url", SERVER_URL) + "fetch";
        if (ad != null && ad.serves(activity, adContainerToken, fetchUrl)) {
            ad.setAdListener(listener);
            return;
        }
        // The old ad is destroyed before it is replaced, so two ads never run for the one slot.
        if (ad != null)
            ad.destroy();
        Context context = activity.getApplicationContext();
        // The fetch url goes in the impressionUrl argument, which serves compares later. The
        // random UUID becomes the container id that names the broadcasts between the ad, its jobs
        // and the screen.
        ad = new FullscreenBannerAd(context, listener, Adad.getAppToken(), adContainerToken, fetchUrl,
                new ExecutorJobSchedulerImpl(context, new FullscreenBannerJobFactory()),
                UUID.randomUUID().toString(),
                CacheManagerImpl.getInstance(context, CacheDataAccessImpl.getInstance(), FileManagerImpl.getInstance()),
                Adad.isTestMode());
        ad.load();
    }

    /**
     * True when an ad can be shown now. When none can and none is on its way, a fetch starts.
     */
    public static boolean isReady() {
        return ad != null && ad.isReady();
    }

    public static void show(Activity activity) {
        if (ad != null)
            ad.show(activity);
    }
}

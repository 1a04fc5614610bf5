/*
 * One ad placement, named by its container id and token: load registers it, isReady and the
 * listener report fetched ads, and destroy ends it.
 */
package ir.talriza.ad;

/**
 * An ad of one container. AbstractAd implements it for ads without a view, AdadView for ads that
 * are views.
 */
public interface Ad {

    /**
     * Registers for the ad's messages; call it before the first fetch.
     */
    void load();

    /**
     * Drops the listener and stops the ad's pending jobs.
     */
    void destroy();

    /**
     * True when an ad can be shown now.
     */
    boolean isReady();

    boolean isVisible();

    void setAdListener(AdadAdListener listener);

    String getAdContainerId();

    String getAdContainerToken();

    void setTestMode(boolean testMode);

    boolean isTestMode();
}

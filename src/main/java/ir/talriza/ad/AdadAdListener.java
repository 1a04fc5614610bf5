/*
 * Implemented by the app to follow one ad through loaded, showed, action and closed, with onError
 * for failures.
 */
package ir.talriza.ad;

/**
 * Callbacks of an ad, called on the main thread.
 */
public interface AdadAdListener {

    /**
     * The user acted on the ad, e.g. tapped it. The argument is the action code.
     */
    void onActionOccurred(int actionCode);

    void onClosed();

    /**
     * Fetching or downloading the ad failed; the ad tries again later on its own.
     */
    void onError(int code, String message);

    /**
     * An ad is ready to show.
     */
    void onLoaded();

    void onShowed();
}

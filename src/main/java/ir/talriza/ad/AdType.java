/*
 * Lists ad formats with integer codes and turns a code back into its constant by scanning the
 * values, returning null when none matches.
 */
package ir.talriza.ad;

public enum AdType {
    TEXT(1),
    BANNER(2),
    VIDEO_CLOSABLE(3),
    VIDEO_SKIPPABLE(4),
    VIDEO_REWARD(5),
    FULLSCREEN_BANNER(6),
    /**
     * These codes differ from AdContainerType's: here BANNER is 2 and FULLSCREEN_BANNER is 6.
     */
    NOTIFICATION(8);

    private final int code;

    AdType(int value) {
        this.code = value;
    }

    public int getValue() {
        return code;
    }

    public static AdType fromCode(int code) {
        for (AdType adType : AdType.values()) {
            if (adType.code == code)
                return adType;
        }
        return null;
    }
}

/*
 * Maps ad container kinds to the integer codes sent as the request's AdContainerType; fromCode
 * scans the values linearly.
 */
package ir.talriza.ad;

public enum  AdContainerType {
    BANNER(1),
    VIDEO(2),
    VIDEO_CLOSABLE(3),
    VIDEO_FULL(4),
    FULLSCREEN_BANNER(5),
    FULLSCREEN_BANNER_VIDEO(6),
    /**
     * No constant uses code 7, so fromCode(7) returns null, as it does for any other unmatched
     * code.
     */
    NOTIFICATION(8);

    private final int code;

    AdContainerType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static AdContainerType fromCode(int code) {
        for (AdContainerType adContainerType : AdContainerType.values()) {
            if (adContainerType.getCode() == code)
                return adContainerType;
        }
        return null;
    }
}

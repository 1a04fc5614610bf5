package ir.talriza.core;

/**
 * Unchecked, so callers aren't forced to handle it. CacheModel JSON failures reach callers through
 * this type.
 */
public class AdadException extends RuntimeException {
    public AdadException() {
    }

    public AdadException(String message) {
        super(message);
    }

    public AdadException(String message, Throwable cause) {
        super(message, cause);
    }

    public AdadException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message            the detail message for this exception.
     * @param cause              the cause (can be {@code null}).
     * @param enableSuppression  whether suppression is enabled or disabled.
     * @param writableStackTrace whether the stack trace should be writable.
     * @see Throwable
     */
    public AdadException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}

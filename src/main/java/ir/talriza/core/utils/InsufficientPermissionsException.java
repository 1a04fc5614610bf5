package ir.talriza.core.utils;

/**
 * Checked, so callers must handle a missing permission explicitly.
 */
public class InsufficientPermissionsException extends Exception {
    /**
     * Constructs an InsufficientPermissionsException with the provided message.
     *
     * @param message The message describing the exception.
     */
    public InsufficientPermissionsException(final String message) {
        super(message);
    }
}

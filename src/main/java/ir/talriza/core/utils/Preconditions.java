/*
 * Holds argument guards that throw at once on bad input, before the value reaches code that would
 * fail later and less clearly.
 */
package ir.talriza.core.utils;

/**
 * Argument checks that fail fast.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws NullPointerException when reference is null; otherwise returns it.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return reference;
    }
}

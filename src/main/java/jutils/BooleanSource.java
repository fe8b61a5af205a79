package jutils;

/**
 * Something that answers yes or no.
 */
public interface BooleanSource {
    /**
     * The answer at the time of the call.
     */
    boolean get();
}

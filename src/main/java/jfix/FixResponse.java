package jfix;

/**
 * Base of the objects read from the server's answers to a FixRequest.
 */
public abstract class FixResponse {
    /**
     * Only subclasses create responses; this base holds no state.
     */
    protected FixResponse() { }
}

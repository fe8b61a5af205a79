package jfix;

/**
 * A request on the model dimension of an account: its kinds.
 */
public final class FixDimensionRequest {
    /** What the request does to a model. */
    public enum RequestType {
        CREATE_MODEL,
        DELETE_MODEL
    }

    /**
     * Never instantiated; the class only holds RequestType.
     */
    private FixDimensionRequest() { }
}

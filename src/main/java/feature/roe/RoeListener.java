package feature.roe;

/**
 * Told the result of a clearing selection: whether it succeeded, with the message when it did not.
 */
public interface RoeListener {

    /**
     * Read the message only when success is false.
     */
    void onResult(boolean success, String message);
}

package solleza.update;

/**
 * Takes the five-second bar data of one request as it comes in.
 */
public interface UpdateRouter {

    /**
     * Gets the time and the raw bytes of one bar as they arrive.
     */
    void onData(long time, byte[] data);
}

package obtator.jauthentication;

/**
 * The session an authentication message is handled in: it sends the answers.
 */
public interface DynamicColorsListener {
    /**
     * Sends an answer in this session; failures reach the caller.
     */
    void send(Packet packet) throws Exception;
}

package jauthentication;

/**
 * A simple authentication message for the connection to one farm, named by the message.
 */
public class SimpleAuthMessage extends AuthMessage {
    /**
     * The farm this message authenticates the connection to. It is fixed at construction and kept
     * as given, null included.
     */
    private final String farm;

    /**
     * The payload goes to AuthMessage unchanged. This class adds only the farm name.
     */
    public SimpleAuthMessage(String farm, byte[] payload) {
        super(payload);
        this.farm = farm;
    }

    public String getFarm() {
        return farm;
    }
}

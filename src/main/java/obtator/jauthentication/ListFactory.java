package obtator.jauthentication;

/**
 * Makes the messages of the authentication protocol from their type codes.
 */
public interface ListFactory {
    /**
     * The message for a protocol type code.
     */
    MessageBase create(int type);
}

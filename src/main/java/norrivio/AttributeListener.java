package norrivio;

/**
 * Marks an attribute that is read back from the order messages of the server.
 */
public interface AttributeListener {
}

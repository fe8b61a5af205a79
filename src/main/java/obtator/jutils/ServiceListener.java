package obtator.jutils;

/**
 * Marks a listener registered with a data service.
 */
public interface ServiceListener {
}

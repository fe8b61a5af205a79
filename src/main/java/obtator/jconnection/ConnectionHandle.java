package obtator.jconnection;

/**
 * The connection a service opens for one pending connect.
 */
public interface ConnectionHandle {
}

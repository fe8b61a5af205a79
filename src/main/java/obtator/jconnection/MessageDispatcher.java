package obtator.jconnection;

/**
 * A service connection that hands the messages it reads to their handlers.
 */
public interface MessageDispatcher extends ConnectionHandle {
}

package jfix;

/**
 * A request the client sends to the server and whose answer goes to a handler.
 */
public interface Request {
}

package jclient;

/**
 * Takes the server's answers to the crosses sent for a contract's symbols; the base ignores them.
 */
public class CrossSender extends ResponseHandler {
}

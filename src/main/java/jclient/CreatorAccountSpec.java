package jclient;

/**
 * Returned by {@link OrderCreator#getAccountSpec()}.
 */
public class CreatorAccountSpec {
}

package jclient;

/**
 * Returned by {@link OrderCreator#getSlbFields()}.
 */
public class SlbFields {
}

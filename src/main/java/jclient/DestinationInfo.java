package jclient;

/**
 * Returned by {@link OrderCreator#getDestinationInfo()}.
 */
public class DestinationInfo {
}

package jclient;

/**
 * Returned by {@link Contract2#getSlbSizes()}.
 */
public class SlbSizes {
}

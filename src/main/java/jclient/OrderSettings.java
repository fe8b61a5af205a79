package jclient;

/**
 * Returned by {@link Order#getSettings()}.
 */
public class OrderSettings {
}

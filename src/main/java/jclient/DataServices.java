package jclient;

/**
 * Returned by {@link AppContext#dataServices()}.
 */
public class DataServices {
}

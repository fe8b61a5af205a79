package jclient;

/**
 * Returned by {@link AppContext#getServiceManager()}.
 */
public class ServiceManager {
}

package jclient;

/**
 * Returned by {@link AppContext#getConfigurationSupport()}.
 */
public class ConfigurationSupport {
}

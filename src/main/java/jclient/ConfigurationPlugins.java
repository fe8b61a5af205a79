package jclient;

/**
 * Returned by {@link AppContext#getConfigurationPlugins()}.
 */
public class ConfigurationPlugins {
}

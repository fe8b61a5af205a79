package jclient;

/**
 * Returned by {@link AppContext#getConfigurationTree()}.
 */
public class ConfigurationTree {
}

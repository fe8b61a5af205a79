package jclient;

/**
 * Returned by {@link AppContext#getConfigManager()}.
 */
public class ConfigManager {
}

package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import feature.configure.ConfigContext;

/**
 * Returned by {@link AppContext#getConfigurationPlugins()}: the configuration plugins by id.
 */
public class ConfigurationPlugins {

    /**
     * Keeps registration order. Registering another plugin under the same id replaces the first
     * but keeps its place.
     */
    private final Map<String, ConfigContext> plugins = new LinkedHashMap<String, ConfigContext>();

    public synchronized void register(ConfigContext plugin) {
        plugins.put(plugin.getId(), plugin);
    }

    public synchronized void unregister(ConfigContext plugin) {
        // Removes by id, so it also removes a different plugin registered under the same id.
        plugins.remove(plugin.getId());
    }

    /** The plugin registered under the id; null when there is none. */
    public synchronized ConfigContext find(String id) {
        return plugins.get(id);
    }
}

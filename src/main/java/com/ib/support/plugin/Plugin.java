package com.ib.support.plugin;

/**
 * A module that the host loads to add indicators to its charts.
 */
public interface Plugin {

    /**
     * The host hands itself to the plugin here.
     */
    void setHost(PluginHost host);

    /** Adds the plugin's indicators to the host. */
    void registerIndicators(PluginHost host);

    /** Adds the types of the plugin's indicators to the host. */
    void registerIndicatorTypes(PluginHost host);
}

package com.ib.support.plugin;

/**
 * The program that loads plugins; it lists the indicators they add.
 */
public interface PluginHost {

    /**
     * Lists the indicator class under the plugin that adds it.
     */
    void addIndicator(Plugin plugin, Class indicatorClass);

    void addIndicatorType(Class indicatorClass);
}

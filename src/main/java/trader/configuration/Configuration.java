package trader.configuration;

import trader.configuration.data.AbstractConfiguration;

/**
 * A configuration that can be added to the settings tree under a node, such as a ticker row.
 */
public abstract class Configuration extends AbstractConfiguration {
}

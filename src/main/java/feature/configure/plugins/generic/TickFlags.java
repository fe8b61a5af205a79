package feature.configure.plugins.generic;

import feature.configure.ConfigContext;

/**
 * Marks a configuration node that is the context of the nodes below it.
 */
public interface TickFlags extends ConfigContext {
}

package feature.selector;

import feature.configure.data_holders.ConfigurableItem;

/**
 * Picks configurable items: the ones it selects, and the ones its filter lets through.
 */
public interface ItemSelector {

    /** Whether the selector picks the item. */
    boolean matches(ConfigurableItem item);

    /** Whether the item passes the selector's filter. */
    boolean passesFilter(ConfigurableItem item);
}

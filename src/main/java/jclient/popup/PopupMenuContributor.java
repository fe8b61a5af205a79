package jclient.popup;

import feature.selector.ActionRegistry;
import feature.selector.SelectorMenuBuilder;

/**
 * Adds its part to a popup tree, and tags that part for the feature selector.
 */
public interface PopupMenuContributor {
    /**
     * Adds to the tree and tags the same part through the builder.
     */
    void contribute(PopupTree tree, SelectorMenuBuilder builder, ActionRegistry registry);
}

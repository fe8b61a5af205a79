package jclient.action;

import feature.selector.FeatureKey;

import jclient.AppContext;

/**
 * Notes that a feature was used each time the menu item it listens to is picked; the same as
 * OrderManager.
 */
public class SelectionActionListener extends OrderManager {
    /**
     * Adds nothing; only passes the context and feature on.
     */
    public SelectionActionListener(AppContext context, FeatureKey feature) {
        super(context, feature);
    }
}

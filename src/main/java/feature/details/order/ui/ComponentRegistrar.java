package feature.details.order.ui;

import java.awt.Component;

/**
 * Collects the input components of the order details, each under its label component or id
 * (null when it has none), e.g. for focus traversal or search.
 */
public interface ComponentRegistrar {

    /**
     * The label is a component or an id, so it is typed as Object.
     */
    void register(Object label, Component component);
}

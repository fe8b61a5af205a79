package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Follows the components of a tree while active.
 */
public interface TraverseListener {
    /**
     * Starts following the tree. Changes are reported only while active.
     */
    void activate();

    void deactivate();

    void onComponentAdded(Component component);

    void onComponentRemoved(Component component);
}

package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Told about the components found under a root, and, while a Traverser is installed, about
 * components added or removed later.
 */
public interface TraverseVisitor {
    void componentAdded(Component component);

    /**
     * Called for a removed component after its children.
     */
    void componentRemoved(Component component);
}

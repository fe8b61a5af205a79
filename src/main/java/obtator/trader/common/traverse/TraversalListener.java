package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Told about each component of a walk: visit on entering it, visitEnd after its children.
 */
public interface TraversalListener {
    void visit(Component component);

    /**
     * Called after all children of the component have been visited.
     */
    void visitEnd(Component component);
}

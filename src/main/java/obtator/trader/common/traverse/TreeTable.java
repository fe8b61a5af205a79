package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Makes pre-order component walks; see ComponentTraverser.
 */
public final class TreeTable {
    private TreeTable() {
    }

    /**
     * Same walk as ComponentTraverser.preOrder, given the same visitor and root.
     */
    public static ComponentTraverser create(ComponentVisitor visitor, Component root) {
        return ComponentTraverser.preOrder(visitor, root);
    }
}

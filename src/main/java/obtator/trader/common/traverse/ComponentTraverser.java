package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a component and everything under it. In pre-order a component is visited before its
 * children; in post-order after them (so its children are done first, e.g. when destroying).
 */
public class ComponentTraverser implements Runnable {
    private final ComponentVisitor visitor;
    private final Component root;
    private final boolean postOrder;

    private ComponentTraverser(ComponentVisitor visitor, Component root, boolean postOrder) {
        this.visitor = visitor;
        this.root = root;
        this.postOrder = postOrder;
    }

    /**
     * The default walk is pre-order.
     */
    public static ComponentTraverser create(ComponentVisitor visitor, Component root) {
        return preOrder(visitor, root);
    }

    public static ComponentTraverser preOrder(ComponentVisitor visitor, Component root) {
        return new ComponentTraverser(visitor, root, false);
    }

    public static ComponentTraverser postOrder(ComponentVisitor visitor, Component root) {
        return new ComponentTraverser(visitor, root, true);
    }

    @Override
    public void run() {
        walk(root);
    }

    private void walk(Component c) {
        // Pre-order: the component is visited before its children.
        if (!postOrder) {
            visitor.visit(c);
        }
        if (c instanceof Container) {
            // Children as they are when reached. The recursion depth grows with the nesting depth.
            for (Component child : ((Container) c).getComponents()) {
                walk(child);
            }
        }
        if (postOrder) {
            visitor.visit(c);
        }
        // leave comes after the children in both orders, so in post-order visit and leave follow
        // each other directly.
        visitor.leave(c);
    }
}

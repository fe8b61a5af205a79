package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * A walk over a component and everything under it, run when asked.
 */
public class TraversalTask implements Runnable {
    private final TraversalListener listener;
    private final Component root;

    TraversalTask(TraversalListener listener, Component root) {
        this.listener = listener;
        this.root = root;
    }

    @Override
    public void run() {
        // Nothing is walked before run is called. Each run walks the tree as it is at that moment.
        walk(root);
    }

    private void walk(Component c) {
        // visit on entering, and visitEnd once all children are done.
        listener.visit(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                walk(child);
            }
        }
        listener.visitEnd(c);
    }
}

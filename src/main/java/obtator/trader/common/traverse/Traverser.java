package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Reports every component under a root to a visitor. A tracking traverser also listens to the
 * containers, so components added or removed later are reported too, until it is uninstalled.
 */
public class Traverser implements Runnable {
    private final TraverseVisitor visitor;
    private final Component root;
    /**
     * Decides whether added() also attaches the container listener.
     */
    private volatile boolean tracking;
    private final ContainerListener listener = new ContainerListener() {
        @Override
        public void componentAdded(ContainerEvent e) {
            // The new child and its whole subtree are reported. While tracking, its containers are
            // listened to as well.
            added(e.getChild());
        }

        @Override
        public void componentRemoved(ContainerEvent e) {
            // The listener comes off the whole removed subtree, and the subtree is reported
            // child-first.
            removed(e.getChild());
        }
    };

    protected Traverser(TraverseVisitor visitor, Component root, boolean tracking) {
        this.visitor = visitor;
        this.root = root;
        this.tracking = tracking;
    }

    /** Reports the components under the root now and as they come and go. */
    public static Traverser traverse(TraverseVisitor visitor, Component root) {
        return new Traverser(visitor, root, true);
    }

    /** Reports the components under the root once. */
    public static Traverser visit(TraverseVisitor visitor, Component root) {
        return new Traverser(visitor, root, false);
    }

    public static Traverser create(TraverseVisitor visitor, Component root) {
        return visit(visitor, root);
    }

    @Override
    public void run() {
        // Reports the whole tree. A tracking traverser also starts listening here.
        added(root);
    }

    /** Starts tracking: reports the present components and listens for changes. */
    public void install() {
        // Set before the walk, so the walk attaches the listeners.
        tracking = true;
        added(root);
    }

    /** Stops listening for changes. */
    public void uninstall() {
        tracking = false;
        // Detaches from every container still under the root. The visitor is not told.
        listen(root);
    }

    private void added(Component c) {
        visitor.componentAdded(c);
        if (c instanceof Container) {
            // Removed before added, so running or installing twice never attaches the listener
            // twice.
            if (tracking) {
                ((Container) c).removeContainerListener(listener);
                ((Container) c).addContainerListener(listener);
            }
            // Children are reported after their parent.
            for (Component child : ((Container) c).getComponents()) {
                added(child);
            }
        }
    }

    private void removed(Component c) {
        if (c instanceof Container) {
            ((Container) c).removeContainerListener(listener);
            for (Component child : ((Container) c).getComponents()) {
                removed(child);
            }
        }
        // Reported after its children.
        visitor.componentRemoved(c);
    }

    private void listen(Component c) {
        if (c instanceof Container) {
            ((Container) c).removeContainerListener(listener);
            for (Component child : ((Container) c).getComponents()) {
                listen(child);
            }
        }
    }
}

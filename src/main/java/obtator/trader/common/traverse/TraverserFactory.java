package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Makes traversers; see Traverser.
 */
public final class TraverserFactory {
    private TraverserFactory() {
    }

    /** A traverser that reports the present components when run, and tracks them once installed. */
    public static Traverser create(TraverseVisitor visitor, Component root) {
        // Not tracking until install() is called.
        return Traverser.visit(visitor, root);
    }
}

package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Told about each component of a walk: visit on entering it, leave after its children. An
 * implementation provides one of the two naming pairs.
 */
public interface ComponentVisitor {
    /**
     * An implementation must override one method of each pair: the defaults call each other, so
     * with neither overridden the call never ends.
     */
    default void visit(Component component) {
        onVisit(component);
    }

    default void leave(Component component) {
        onLeave(component);
    }

    default void onVisit(Component component) {
        visit(component);
    }

    default void onLeave(Component component) {
        leave(component);
    }
}

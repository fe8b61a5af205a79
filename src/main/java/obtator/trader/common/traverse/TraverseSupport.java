package obtator.trader.common.traverse;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Gives components their place in the keyboard traversal order.
 */
public final class TraverseSupport {
    /** Client property holding the traversal index of a component. */
    public static final String INDEX_KEY = "traverse.index";
    /** Client property holding the component that follows it, if any. */
    public static final String NEXT_KEY = "traverse.next";

    private TraverseSupport() {
    }

    /** Records the traversal index of the component and, when given, the component after it. */
    public static void register(JComponent component, int index, Component next) {
        // Boxed, as client properties hold objects.
        component.putClientProperty(INDEX_KEY, Integer.valueOf(index));
        // A null next removes the property, as putClientProperty does for null values.
        component.putClientProperty(NEXT_KEY, next);
    }
}

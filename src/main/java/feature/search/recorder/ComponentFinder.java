package feature.search.recorder;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Finds components in the containment tree of another.
 */
public final class ComponentFinder {

    private ComponentFinder() {
    }

    /** The nearest ancestor of the component that is of the class, or null. */
    public static Component findAncestor(Class<?> type, Component component) {
        // A null component gives null; the component itself is never returned, only an ancestor.
        return component == null ? null : SwingUtilities.getAncestorOfClass(type, component);
    }
}

package pelbetec.selection;

import java.awt.Component;

/**
 * A selection made in one component, such as the rows selected in a table.
 */
public class ComponentSelection {
    private final Component component;

    public ComponentSelection(Component component) {
        // The component is kept as given, without a check for null.
        this.component = component;
    }

    /** The component the selection is made in. */
    public Component getComponent() {
        return component;
    }
}

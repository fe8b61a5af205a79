package feature.ui;

import java.awt.Component;

/**
 * Holds a component so that it can be registered and looked up with other data.
 */
public class ComponentHolder {
    /**
     * Read it directly or through getComponent; null is not rejected.
     */
    public final Component component;

    public ComponentHolder(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }
}

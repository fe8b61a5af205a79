package feature.details.order.ui;

import java.awt.Component;

/**
 * An element that is a panel of its own (labels, links), with no single edited component.
 */
public abstract class BaseInputPanel extends BaseElement {

    protected BaseInputPanel(String type, String name, InputDefaults defaults) {
        super(type, name, defaults);
    }

    public Component getComponent() {
        // The panel itself stands as the edited component, so hints and layout go to it.
        return this;
    }
}

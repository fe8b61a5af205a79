package trader.common.composite;

import javax.swing.JComponent;

/** A container whose components can be taken out again. */
public interface RemovableContainer {
    /**
     * Takes out a single component and leaves the others in.
     */
    void removeComponent(JComponent component);

    /**
     * Takes out every component, leaving the container empty.
     */
    void removeAllComponents();
}

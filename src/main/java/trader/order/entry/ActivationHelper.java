package trader.order.entry;

import javax.swing.JComponent;

/**
 * Keeps the active state of an activatable component on the component itself.
 */
public interface ActivationHelper extends Activatable {

    String ACTIVE_PROPERTY = "orderEntry.active";

    /** Sets the component's active state; components start active. */
    static void setActive(JComponent component, boolean active) {
        component.putClientProperty(ACTIVE_PROPERTY, Boolean.valueOf(active));
    }

    static boolean isActive(JComponent component) {
        Object value = component.getClientProperty(ACTIVE_PROPERTY);
        // A component whose state was never set counts as active; any value other than
        // Boolean.TRUE counts as inactive.
        return value == null || Boolean.TRUE.equals(value);
    }
}

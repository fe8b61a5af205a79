package jclient.popup;

import java.awt.Component;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TraverseMode;
import obtator.trader.common.traverse.TraverseScope;

/**
 * A context menu attached to one component, shown on its popup gesture, and released with it.
 */
public class PopupAdapter extends ContextPopup implements ConditionComponent, PopupHost {
    public void addSeparator() {
        getMenu().addSeparator();
    }

    /** Shows the menu on the component's popup gesture. */
    public void attach(Component component, TraverseMode mode) {
        install(component, TraverseScope.COMPONENT);
    }

    @Override
    public void destroy() {
        // Stops listening first, so no popup gesture opens the menu while it is emptied.
        uninstall();
        getMenu().setVisible(false);
        getMenu().removeAll();
    }

    private boolean disabled;

    /** Puts the action into the menu at the index (at the end when the index is past it). */
    public void insertAction(javax.swing.Action action, int index) {
        if (action == null) {
            return;
        }
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(action);
        // The index is clamped to 0 through the item count; e.g. with 3 items, 7 puts it at the
        // end and -2 at the start.
        getMenu().insert(item, Math.max(0, Math.min(index, getMenu().getComponentCount())));
    }

    /** A saved setting of Boolean.FALSE (or "false") switches the menu off; any other switches it on. */
    public void applySetting(Object setting) {
        // A string "FALSE" in any case also switches it off; null and other values switch the menu
        // on.
        disabled = Boolean.FALSE.equals(setting) || "false".equalsIgnoreCase(String.valueOf(setting));
    }

    @Override
    protected void showMenu(java.awt.event.MouseEvent e) {
        // A switched-off menu ignores the gesture; its items stay.
        if (!disabled) {
            super.showMenu(e);
        }
    }

    /** The menu as a part that is released with its page. */
    public obtator.trader.common.ConditionComponent getCondition() {
        return this;
    }
}

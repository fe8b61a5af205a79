package jclient.popup;

import java.awt.Component;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TraverseMode;
import obtator.trader.common.traverse.TraverseScope;

/**
 * A context menu attached to one component, shown on its popup gesture, and released with it.
 */
public class PopupAdapter extends ContextPopup implements ConditionComponent {
    public void addSeparator() {
        getMenu().addSeparator();
    }

    /** Shows the menu on the component's popup gesture. */
    public void attach(Component component, TraverseMode mode) {
        install(component, TraverseScope.COMPONENT);
    }

    @Override
    public void destroy() {
        uninstall();
        getMenu().setVisible(false);
        getMenu().removeAll();
    }
}

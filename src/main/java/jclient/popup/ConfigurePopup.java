package jclient.popup;

import java.awt.Container;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TraversingContainer;

/**
 * The configure menu of a window part, shown below the part it was asked for.
 */
public class ConfigurePopup extends ContextPopup implements ConditionComponent {
    /** Shows the menu under the parent, when it has items. */
    public void show(Container parent, TraversingContainer container) {
        // An empty menu is not shown.
        if (getMenu().getComponentCount() > 0) {
            // At x 0 and y the parent's height: just below the parent's left edge.
            getMenu().show(parent, 0, parent.getHeight());
        }
    }

    @Override
    public void destroy() {
        getMenu().setVisible(false);
        // Emptied, so show does nothing until items are added again.
        getMenu().removeAll();
    }
}

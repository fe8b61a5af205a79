package jclient;

import javax.swing.JPopupMenu;

import feature.selector.ActionRegistry;

/**
 * Ties drop-down menus to the action registries whose actions they show: the registry keeps the
 * menu as its owner and closes it when it is destroyed.
 */
public class PopupBindings {

    public void bind(final JPopupMenu popup, ActionRegistry registry) {
        registry.attach(popup);
        // When the registry destroys its components, the popup is hidden.
        registry.add(new obtator.trader.common.ConditionComponent() {
            public void destroy() {
                popup.setVisible(false);
            }
        });
    }
}

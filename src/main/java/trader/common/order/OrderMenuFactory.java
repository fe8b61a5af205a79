package trader.common.order;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.popup.ConfigurablePopup;

import trader.common.tag.ActionTag;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TraverseMode;

/**
 * Builds the configure menus of an order panel.
 */
public class OrderMenuFactory {

    /**
     * A popup on the component with one entry per configuration key, shown under the key's text.
     */
    public ConditionComponent createConfigMenu(Component component, String[] keys, TraverseMode mode) {
        ConfigurablePopup popup = new ConfigurablePopup();
        for (String key : keys) {
            // One entry per key, in the order of the array; an empty array gives a popup with no
            // entries.
            popup.addItem(new JMenuItem(new ActionTag(key).getText()));
        }
        popup.attach(component, mode);
        // Returned as a ConditionComponent so the caller can destroy it with the panel.
        return popup;
    }
}

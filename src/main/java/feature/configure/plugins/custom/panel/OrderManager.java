package feature.configure.plugins.custom.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.configure.ConfigValidationException;

import jutils.StringUtils;

/**
 * The action of a page's configuration panel: applies the panel's edits to the page at once, so
 * the page and its node in the tree take the new title.
 */
class OrderManager implements ActionListener {
    final ConfigPagesPlugin owner;

    OrderManager(ConfigPagesPlugin owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // Validates, unlike the layout apply action, which passes false.
            owner.applyChanges(true);
        } catch (ConfigValidationException ex) {
            // Validation failures are only logged; they are never rethrown to the event thread.
            StringUtils.logError(ex.getMessage(), ex);
        }
    }
}

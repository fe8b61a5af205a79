package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.StringUtils;

import trader.order.entry.OrderEntryConstants;

/**
 * Choosing a real group in the simple-group combo selects this allocation choice and tells the
 * dialog that the allocation changed; empty entries come up while the combo is refilled.
 */
class SimpleGroupComboListener implements ActionListener {

    final SimpleGroupPanel panel;

    SimpleGroupComboListener(SimpleGroupPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The combo holds group names as strings; any other item type fails this cast.
        String name = (String) SimpleGroupPanel.groupComboOf(panel).getSelectedItem();
        // Blank and NONE_LABEL entries show while the combo is refilled; acting on them would
        // select this choice and signal a change the user did not make.
        if (StringUtils.isEmpty(name) || StringUtils.equals(name, OrderEntryConstants.NONE_LABEL)) {
            return;
        }
        // The choice is selected before the dialog is told, so the dialog sees it as the active
        // one.
        SimpleGroupPanel.fireSelected(panel);
        BulkQuery callback = SimpleGroupPanel.callbackOf(panel);
        if (callback != null) {
            callback.allocationChanged();
        }
    }
}

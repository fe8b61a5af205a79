package jfa.ui;

import javax.swing.JComboBox;

import trader.portfolio.Connection;

/**
 * Fills the group combo of a group panel again when the advisor's groups change, keeping the
 * group that was chosen.
 */
class OrderManager implements Connection {

    final GroupPanel panel;

    OrderManager(GroupPanel panel) {
        this.panel = panel;
    }

    public void refresh() {
        JComboBox combo = GroupPanel.groupComboOf(panel);
        // Taken before the refill, which replaces the combo's items and with them the selection.
        Object selected = combo.getSelectedItem();
        GroupPanel.dataOf(panel).fillGroupCombo(combo);
        // When the old group is not among the new items, a non-editable combo ignores the call and
        // keeps what the refill chose.
        if (selected != null) {
            combo.setSelectedItem(selected);
        }
    }
}

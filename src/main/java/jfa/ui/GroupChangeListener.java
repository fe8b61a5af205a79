package jfa.ui;

import javax.swing.JComboBox;

import trader.portfolio.Connection;

/**
 * Fills the simple-group combo again when the advisor's groups change, keeping the group that was
 * chosen.
 */
class GroupChangeListener implements Connection {

    final SimpleGroupPanel panel;

    GroupChangeListener(SimpleGroupPanel panel) {
        this.panel = panel;
    }

    public void refresh() {
        JComboBox combo = SimpleGroupPanel.groupComboOf(panel);
        // Taken before the refill, which replaces the combo's items and with them the selection.
        Object selected = combo.getSelectedItem();
        SimpleGroupPanel.dataOf(panel).fillSimpleGroupCombo(combo);
        // When the old group is not among the new items, a non-editable combo ignores the call and
        // keeps what the refill chose.
        if (selected != null) {
            combo.setSelectedItem(selected);
        }
    }
}

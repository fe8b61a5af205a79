package feature.integratedticket.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Binding of a combo box: its selected item is the value.
 */
class HistoryRequest extends SymbolAddPanel implements ItemListener {
    private final JComboBox combo;

    /** The access argument is not used. */
    HistoryRequest(JComboBox combo, Object access) {
        super(combo);
        this.combo = combo;
        combo.addItemListener(this);
    }

    Object getValue() {
        return combo.getSelectedItem();
    }

    void applyValue(Object value) {
        combo.setSelectedItem(value);
    }

    public void itemStateChanged(ItemEvent e) {
        // Picking an item fires DESELECTED for the old item and SELECTED for the new one; counting
        // only SELECTED gives one change per pick.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            changed();
        }
    }
}

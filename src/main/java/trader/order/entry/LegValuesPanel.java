package trader.order.entry;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jalrorio.ComboLegs;

import trader.common.TraderException;

/**
 * The rows of a combo order's dialog where each leg gets a price of its own: a label and a value
 * field for every leg of the order's contract.
 */
class LegValuesPanel extends JPanel {
    final OrderDialog dialog;
    private final List<LegField> fields = new ArrayList<LegField>();
    private boolean active;

    LegValuesPanel(OrderDialog dialog) {
        // A row count of zero means as many rows as needed; the two columns give each leg a label
        // and a value.
        super(new GridLayout(0, 2, 4, 2));
        this.dialog = dialog;
        ComboLegs legs = dialog.getOrder().getContract().getComboLegs();
        // A contract without combo legs gets no rows.
        int count = legs == null ? 0 : legs.size();
        for (int i = 0; i < count; i++) {
            LegField field = new LegField(this, i);
            fields.add(field);
            add(field.legLabel);
            add(field.spinner);
        }
    }

    /** Whether the values typed are kept with the order. */
    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
        for (LegField field : fields) {
            // Inactive fields take no input, and their listeners leave the order's values alone.
            field.spinner.setInputEnabled(active);
        }
    }

    /** Shows the order's leg values again. */
    void refresh() {
        for (LegField field : fields) {
            field.refresh();
        }
    }

    /** Checks every field; the first bad value throws. */
    void commit() throws TraderException {
        for (LegField field : fields) {
            // Fields after the first failing one are not checked.
            field.commit();
        }
    }
}

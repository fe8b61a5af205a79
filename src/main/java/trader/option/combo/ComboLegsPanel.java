package trader.option.combo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jclient.Contract2;

/**
 * The legs of the combo being built: one line per leg, its contract and quantity.
 */
public class ComboLegsPanel extends JPanel {
    private final DefaultTableModel legs = new DefaultTableModel(new Object[] { "Leg", "Quantity" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            // Read-only; legs change only through addLeg and clear.
            return false;
        }
    };
    private final JTable table = new JTable(legs);

    public ComboLegsPanel() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public JTable getTable() {
        return table;
    }

    /** Adds a leg; a contract already in the combo gets the quantity added to its own. */
    public void addLeg(Contract2 contract, int quantity) {
        for (int row = 0; row < legs.getRowCount(); row++) {
            // Matched by identity, not equals, so an equal but separate contract object gets a row
            // of its own.
            if (legs.getValueAt(row, 0) == contract) {
                // Quantities are always stored as Integer, so the cast holds. Example: adding 2
                // and then 3 of one contract gives 5.
                legs.setValueAt((Integer) legs.getValueAt(row, 1) + quantity, row, 1);
                return;
            }
        }
        legs.addRow(new Object[] { contract, quantity });
    }

    public int getLegCount() {
        return legs.getRowCount();
    }

    /** The sum of the legs' quantities. */
    public int getNetQuantity() {
        int net = 0;
        for (int row = 0; row < legs.getRowCount(); row++) {
            // Negative quantities subtract: +2 and -2 give a net of 0.
            net += (Integer) legs.getValueAt(row, 1);
        }
        return net;
    }

    public void clear() {
        legs.setRowCount(0);
    }

    public void refresh() {
        table.repaint();
    }
}

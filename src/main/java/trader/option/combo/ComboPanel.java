package trader.option.combo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jclient.Contract2;

/**
 * The combo view of an option trader: a summary line (underlying, number of legs, net quantity)
 * over the legs of the combo being built.
 */
public class ComboPanel extends JPanel {
    private final ComboLegsPanel legsPanel = new ComboLegsPanel();
    /**
     * One summary row is created up front, so refresh can always set the cells of row 0.
     */
    private final DefaultTableModel summary = new DefaultTableModel(
            new Object[] { "Underlying", "Legs", "Net quantity" }, 1) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable summaryTable = new JTable(summary);
    private Contract2 underlying;
    private trader.option.OptionContext context;

    /** The combo panel of an option trader page. */
    public ComboPanel(trader.option.OptionContext context) {
        // Builds the layout first; the context is only stored.
        this();
        this.context = context;
    }

    /** The option trader the panel belongs to; null for a panel of its own. */
    public trader.option.OptionContext getContext() {
        return context;
    }

    public ComboPanel() {
        super(new BorderLayout());
        JPanel top = new JPanel(new BorderLayout());
        top.add(summaryTable.getTableHeader(), BorderLayout.NORTH);
        top.add(summaryTable, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        add(legsPanel, BorderLayout.CENTER);
        // Fills the summary at once: an empty underlying, 0 legs and a net of 0.
        refresh();
    }

    public ComboLegsPanel getLegsPanel() {
        return legsPanel;
    }

    public JTable getLegTable() {
        return legsPanel.getTable();
    }

    public JTable getSummaryTable() {
        return summaryTable;
    }

    /** Sets the underlying the combo is built on; the legs of another underlying are dropped. */
    public void setContract(Contract2 contract) {
        // Compared by identity. An equal but separate object also clears the legs, while setting
        // the same object keeps them.
        if (contract != underlying) {
            legsPanel.clear();
        }
        underlying = contract;
        refresh();
    }

    public void addLeg(Contract2 contract, int quantity) {
        legsPanel.addLeg(contract, quantity);
        refresh();
    }

    public void refresh() {
        // A null underlying shows as an empty cell.
        summary.setValueAt(underlying != null ? underlying.getSymbol() : "", 0, 0);
        summary.setValueAt(legsPanel.getLegCount(), 0, 1);
        summary.setValueAt(legsPanel.getNetQuantity(), 0, 2);
        legsPanel.refresh();
        revalidate();
        repaint();
    }

    public void destroy() {
        // The summary is not refreshed here, so it keeps its last values.
        legsPanel.clear();
        underlying = null;
    }
}

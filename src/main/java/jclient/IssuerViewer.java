package jclient;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.DecimalFormat;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import belvalio.WindowGroup;

import feature.company.issuer.IssuerFundamentals;

/**
 * Returned by {@link Windows#issuerViewer()}: opens a window with the fundamentals of the issuer
 * of a row's contract, as market data delivered them.
 */
public class IssuerViewer {
    /**
     * Grouping separators and at most two decimals; for example, 1234567.891 shows as 1,234,567.89
     * in an English locale.
     */
    private static final DecimalFormat AMOUNT = new DecimalFormat("#,##0.##");

    /** Opens the issuer window of the row's contract, in the window group when one is given. */
    public void open(ColumnRow row, WindowGroup group) {
        Contract2 contract = row != null ? row.getContract() : null;
        // Without a row, a contract or an issuer id, no window is opened.
        if (contract == null || contract.getIssuerId() == null) {
            return;
        }
        IssuerFundamentals fundamentals = AppContext.getInstance().getServices().getIssuerFundamentalsRepository()
                .get(contract.getIssuerId());
        DefaultTableModel model = new DefaultTableModel(new Object[] { "", "" }, 0);
        model.addRow(new Object[] { "Issuer", contract.getIssuerId() });
        // Without fundamentals the window shows only the issuer id.
        if (fundamentals != null) {
            model.addRow(new Object[] { "EBITDA", format(fundamentals.getEbitda()) });
            model.addRow(new Object[] { "Total revenue", format(fundamentals.getTotalRevenue()) });
            model.addRow(new Object[] { "Long-term debt", format(fundamentals.getDebtLtm()) });
            model.addRow(new Object[] { "Total capital", format(fundamentals.getTotalCapital()) });
            // The error gets a row of its own, below the figures.
            if (fundamentals.getError() != null) {
                model.addRow(new Object[] { "", fundamentals.getError() });
            }
        }
        Window owner = AppContext.getMainWindow();
        JDialog dialog = new JDialog(owner, contract.getIssuerId());
        dialog.getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        // Disposed on close, so each open builds a new dialog rather than keeping hidden ones.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        if (group != null) {
            group.addWindow(dialog);
        }
        // Shown on a later turn of the event thread, after it has been packed, placed and added to
        // the group.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
    }

    private static String format(double value) {
        // Double.MAX_VALUE marks a figure that was not delivered, and it shows as an empty cell.
        return value == Double.MAX_VALUE ? "" : AMOUNT.format(value);
    }
}

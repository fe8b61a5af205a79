package jclient;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.brabeto.FxPosition;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

/**
 * A small window with the description of one contract: its symbol, local symbol and id, and the
 * position held in it in the account shown (in every account when the account is null).
 */
public class ContractWindow extends JDialog {
    private static final long serialVersionUID = 1L;

    public ContractWindow(Frame owner, int conid, String symbol, AccountSpec account, String localSymbol) {
        // Not modal, so the owner stays usable while the window is open.
        super(owner, symbol, false);
        // Zero rows lets the grid grow; each addRow fills one row, name then value.
        JPanel panel = new JPanel(new GridLayout(0, 2, 8, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        addRow(panel, "Symbol", symbol);
        addRow(panel, "Local Symbol", localSymbol);
        addRow(panel, "Contract Id", String.valueOf(conid));
        addRow(panel, "Account", account == null ? "All" : account.getDisplayName());
        FxPosition position = PortfolioType.IB.portfolio().getEntry(conid);
        // Shows 0 when the portfolio has no entry for the contract.
        addRow(panel, "Position", position == null ? "0" : String.valueOf(position.getPosition()));
        getContentPane().add(panel, BorderLayout.CENTER);
        // Packed before placing, so it is centred on the owner at its final size.
        pack();
        setLocationRelativeTo(owner);
    }

    private static void addRow(JPanel panel, String name, String value) {
        panel.add(new JLabel(name));
        panel.add(new JLabel(value == null ? "" : value));
    }
}

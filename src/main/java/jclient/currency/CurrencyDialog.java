package jclient.currency;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * Shows the currency a contract trades in; it opens when it is made and closes with its button.
 */
public class CurrencyDialog extends JDialog {

    public CurrencyDialog(Frame owner, Instrument2 contract) {
        // Modeless, so the owner window stays usable while the dialog shows.
        super(owner, "Currency", false);
        // The contract must not be null; its symbol and currency are read here.
        JLabel label = new JLabel(contract.getSymbol() + ": " + contract.getCurrency());
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(close);
        getContentPane().add(label, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing from the window frame disposes the dialog, as the Close button does.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
        // Shown from the constructor: making one opens it, and callers need not call setVisible.
        setVisible(true);
    }
}

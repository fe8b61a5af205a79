package jalrorio;

import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Contract2;

import elrelin.SecurityDefinition;


import ji18n.Language;

import trader.common.TraderException;

/**
 * The delta hedge part of a quote request dialog: whether the request is delta neutral, the
 * delta the hedge offsets and the underlying price it is made at. The hedge is a stock leg on the
 * contract's underlying.
 */
public class DeltaHedgePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Window owner;
    private final JButton okButton;
    private final JCheckBox deltaNeutralBox = new JCheckBox(Language.get("Delta_neutral"));
    private final JTextField deltaField = new JTextField(6);
    private final JTextField priceField = new JTextField(8);
    private Contract2 contract;

    public DeltaHedgePanel(Window owner, JButton okButton) {
        super(new GridLayout(3, 2, 5, 5));
        this.owner = owner;
        this.okButton = okButton;
        setOpaque(false);
        add(deltaNeutralBox);
        add(new JLabel());
        add(new JLabel(Language.get("Delta")));
        add(deltaField);
        add(new JLabel(Language.get("Underlying_price")));
        add(priceField);
        deltaNeutralBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateFields();
            }
        });
        // Run once so both fields start disabled while the box is unchecked.
        updateFields();
    }

    /** The contract of the request; the underlying price starts from its underlying's last price. */
    public void setContract(Contract2 contract) {
        this.contract = contract;
        Contract2 underlying = contract != null ? contract.getUnderlying() : null;
        // A Double.MAX_VALUE last price counts as none; then, or with no quote, the price field
        // keeps its text.
        if (underlying != null && underlying.getQuote() != null && underlying.getQuote().getLast() != Double.MAX_VALUE) {
            priceField.setText(String.valueOf(underlying.getQuote().getLast()));
        }
    }

    private void updateFields() {
        boolean on = deltaNeutralBox.isSelected();
        deltaField.setEnabled(on);
        priceField.setEnabled(on);
    }

    public boolean isDeltaNeutral() {
        return deltaNeutralBox.isSelected();
    }

    /** Checks the delta and the price when the request is delta neutral. */
    public void checkInput() throws TraderException {
        if (!isDeltaNeutral()) {
            return;
        }
        // Any number is a valid delta, zero and negative ones included; only text that is no
        // number fails.
        if (Double.isNaN(parse(deltaField.getText()))) {
            throw new TraderException(Language.get("Invalid_delta"), owner);
        }
        double price = parse(priceField.getText());
        // NaN is checked apart because NaN <= 0 is false.
        if (Double.isNaN(price) || price <= 0) {
            throw new TraderException(Language.get("Invalid_price"), owner);
        }
    }

    /** The delta typed in; 0 when the request is not delta neutral or none is typed. */
    public double getDelta() {
        double delta = isDeltaNeutral() ? parse(deltaField.getText()) : 0;
        // Text that is no number gives 0 here instead of failing; checkInput is where it is
        // reported.
        return Double.isNaN(delta) ? 0 : delta;
    }

    /** The underlying price typed in; Double.MAX_VALUE when none is. */
    public double getUnderlyingPrice() {
        double price = parse(priceField.getText());
        // Unlike getDelta, this ignores the delta neutral box.
        return Double.isNaN(price) ? Double.MAX_VALUE : price;
    }

    /** The definition of the contract's underlying; null when it has none. */
    public SecurityDefinition getUnderlyingContract() {
        Contract2 underlying = contract != null ? contract.getUnderlying() : null;
        return underlying != null ? underlying.details() : null;
    }

    /** The stock leg on the underlying that hedges the delta: one per contract multiplier unit. */
    public ComboLeg getHedgeLeg() {
        Contract2 underlying = contract != null ? contract.getUnderlying() : null;
        if (underlying == null) {
            return null;
        }
        // A multiplier of 0 or below counts as 1.
        double multiplier = contract.getMultiplier() > 0 ? contract.getMultiplier() : 1;
        // Delta 0.45 with multiplier 100 gives ratio 45; delta 0.004 gives 0.4, rounded to 0 and
        // raised to 1 below.
        int ratio = (int) Math.round(Math.abs(getDelta()) * multiplier);
        // a positive delta is offset by selling the stock
        char side = getDelta() > 0 ? '2' : '1';
        // A zero delta still yields a one-unit leg with side '1'.
        return new ComboLeg(underlying, underlying.getConid(), Math.max(ratio, 1), side, ' ');
    }

    /** Stops waiting for answers; the panel asks for nothing of its own. */
    public void cancelRequests() {
        // Re-enabling the OK button is all there is to undo here.
        okButton.setEnabled(true);
    }

    private static double parse(String text) {
        try {
            // Surrounding spaces are ignored; null text fails at trim, and that exception is
            // caught too.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}

package feature.algotrader;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

import ji18n.Language;

import veldaren.spinner.NumberSpinner;

/**
 * The limit part of a price line in percent mode: the offset spinner moves here, after a label
 * naming the contract's currency.
 */
class LimitPanel extends JPanel {
    private final JLabel label = new JLabel();
    private String currency = "";

    LimitPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 3, 0));
        setOpaque(false);
    }

    /** Takes the currency of the contract for the label. */
    static void setInstrument(LimitPanel panel, Contract2 contract) {
        // An empty contract, or one with no currency, gives an empty currency, so the label never
        // shows "null".
        panel.currency = Contract2.isEmpty(contract) || contract.getCurrency() == null ? "" : contract.getCurrency();
        panel.label.setText(Language.get("Limit") + " " + panel.currency);
    }

    /** Shows the offset spinner in the panel, after its label. */
    static void setOffsetVisible(LimitPanel panel, NumberSpinner offset) {
        // Emptied first, so repeated calls do not add the label and spinner twice.
        panel.removeAll();
        panel.label.setText(Language.get("Limit") + " " + panel.currency);
        panel.add(panel.label);
        // Swing takes the spinner out of its previous parent when it is added here.
        panel.add(offset);
        // Lays the panel out again for its new children.
        panel.revalidate();
    }
}

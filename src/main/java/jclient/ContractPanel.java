package jclient;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import trader.common.ui.FormPanel;

/** A form that shows the symbol and the description of the chosen contract. */
public class ContractPanel extends FormPanel {
    private final JTextField symbolField = new JTextField(12);
    /**
     * A single space rather than empty text keeps the label's row height while no contract is
     * shown.
     */
    private final JLabel descriptionLabel = new JLabel(" ");
    private ContractMenu menu;

    public ContractPanel() {
        addRow(new JLabel(Language.get("Symbol")), symbolField);
        addRow(new JLabel(Language.get("Description")), descriptionLabel);
    }

    public JTextField getSymbolField() {
        return symbolField;
    }

    /** The menu the contract was chosen through; set by showContract and clearContract. */
    public ContractMenu getMenu() {
        return menu;
    }

    public void showContract(ContractMenu menu, Instrument2 instrument) {
        this.menu = menu;
        // A null instrument clears both fields, as clearContract does.
        symbolField.setText(instrument == null ? "" : instrument.getSymbol());
        // sized by its text, not by the row labels' width (SwingUiUtils.alignLabels)
        descriptionLabel.setPreferredSize(null);
        descriptionLabel.setText(instrument == null ? " " : instrument.getDescription());
    }

    public void clearContract(ContractMenu menu) {
        // The menu is kept even when clearing, so getMenu names the menu last used.
        this.menu = menu;
        symbolField.setText("");
        descriptionLabel.setText(" ");
    }
}

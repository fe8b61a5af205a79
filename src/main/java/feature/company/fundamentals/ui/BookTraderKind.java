package feature.company.fundamentals.ui;

import javax.swing.JLabel;

/**
 * The label of a value in a financial summary cell, kept with the renderer that made it.
 */
class BookTraderKind extends JLabel {
    private final FinancialCellRenderer owner;

    BookTraderKind(FinancialCellRenderer owner, String text) {
        super(text);
        // Keeps the renderer so that it can be reached from the label through getOwner.
        this.owner = owner;
    }

    FinancialCellRenderer getOwner() {
        return owner;
    }
}

package norveza;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

/**
 * The extra panel of a click trader window: the currency of the window's contract.
 */
class CurrencyEntry extends JPanel {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;
    private final JLabel currency = new JLabel();

    CurrencyEntry(ClickTraderWindow2 window) {
        super(new FlowLayout(FlowLayout.LEADING, 4, 0));
        this.window = window;
        setOpaque(false);
        add(currency);
        // Filled at once, so the label shows the currency from the start.
        refresh();
    }

    void refresh() {
        Contract2 contract = window.getContract();
        // A missing contract or currency gives an empty label rather than an exception.
        currency.setText(contract == null || contract.getCurrency() == null ? "" : contract.getCurrency());
    }
}

package jalrorio;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import elrelin.Contract2;

/**
 * Shows what a combo is made of: symbol, description, exchange, multiplier and currency, and keeps
 * the contracts it stands for.
 */
class LegInfoPanel extends JPanel {
    private final JLabel symbolLabel = new JLabel();
    private final JLabel descriptionLabel = new JLabel();
    private final JLabel exchangeLabel = new JLabel();
    private final JLabel multiplierLabel = new JLabel();
    private final JLabel currencyLabel = new JLabel();
    private final List contracts = new ArrayList();
    private String shown = "";

    LegInfoPanel() {
        super(new GridLayout(1, 5, 6, 0));
        add(symbolLabel);
        add(descriptionLabel);
        add(exchangeLabel);
        add(multiplierLabel);
        add(currencyLabel);
    }

    /** Empties the labels. */
    void clear() {
        symbolLabel.setText("");
        descriptionLabel.setText("");
        exchangeLabel.setText("");
        multiplierLabel.setText("");
        currencyLabel.setText("");
        shown = "";
    }

    /** Shows the values; true when they differ from what was shown. */
    boolean update(String symbol, String description, String exchange, String right, String expiry, String strike,
            double multiplier, String currency) {
        // Right, expiry and strike are not shown but still count, so a change in them alone
        // reports a change.
        String text = symbol + "|" + description + "|" + exchange + "|" + right + "|" + expiry + "|" + strike + "|"
                + multiplier + "|" + currency;
        // The joined text always holds "|", so the first update after clear always reports a
        // change.
        boolean changed = !text.equals(shown);
        shown = text;
        symbolLabel.setText(symbol);
        descriptionLabel.setText(description);
        exchangeLabel.setText(exchange);
        // A whole multiplier shows without decimals: 100.0 shows as "100", 0.5 as "0.5".
        multiplierLabel.setText(multiplier == Math.rint(multiplier) ? String.valueOf((long) multiplier) : String.valueOf(multiplier));
        currencyLabel.setText(currency);
        return changed;
    }

    void setContracts(List list) {
        contracts.clear();
        // A null list leaves the panel with no contracts.
        if (list != null) {
            contracts.addAll(list);
        }
    }

    /** The contract at the index; null when there is none. */
    Contract2 getContract(int index) {
        // Any index out of range gives null instead of throwing.
        return index >= 0 && index < contracts.size() ? (Contract2) contracts.get(index) : null;
    }
}

package jclient;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jfix.SecurityType;

import ji18n.Language;

/**
 * A panel describing a contract: its security type, symbol, exchange and currency, with a button
 * that searches the contracts for the description. Empty fields read as null.
 */
public class ContractDescriptionPanel extends javax.swing.JPanel {

    /**
     * The first security type is selected until init or the user picks another.
     */
    private final JComboBox<SecurityType> securityType = new JComboBox<SecurityType>(SecurityType.getAll());
    private final JTextField symbol = new JTextField(8);
    private final JTextField exchange = new JTextField(8);
    private final JTextField currency = new JTextField(4);
    private final JButton search = new JButton(Language.get("Search"));
    private ContractSearcher searcher;

    public ContractDescriptionPanel() {
        super(new GridLayout(0, 2, 4, 2));
        add(new JLabel(Language.get("Security_Type")));
        add(securityType);
        add(new JLabel(Language.get("Symbol")));
        add(symbol);
        add(new JLabel(Language.get("Exchange")));
        add(exchange);
        add(new JLabel(Language.get("Currency")));
        add(currency);
        add(new JLabel());
        add(search);
        // Searches only with a searcher and a non-blank symbol; exchange and currency go as null
        // when empty.
        search.addActionListener(e -> {
            if (searcher != null && getSymbol() != null) {
                searcher.search(new SearchRequest(getSymbol(), getSecurityType(), getExchange(), getCurrency()),
                        new SearchContext());
            }
        });
    }

    /** Shows the description, searched for with the searcher. */
    public void init(ContractSearcher searcher, SecurityType type, String symbol, String exchange, String currency) {
        this.searcher = searcher;
        // A null type keeps the current selection, while null texts clear their fields.
        if (type != null) {
            securityType.setSelectedItem(type);
        }
        // Null is shown as empty, and text() reads empty back as null, so null round-trips.
        this.symbol.setText(symbol == null ? "" : symbol);
        this.exchange.setText(exchange == null ? "" : exchange);
        this.currency.setText(currency == null ? "" : currency);
    }

    public SecurityType getSecurityType() {
        return (SecurityType) securityType.getSelectedItem();
    }

    public String getSymbol() {
        return text(symbol);
    }

    public void setSymbol(String value) {
        symbol.setText(value == null ? "" : value);
    }

    public String getCurrency() {
        return text(currency);
    }

    public void setCurrency(String value) {
        currency.setText(value == null ? "" : value);
    }

    public String getExchange() {
        return text(exchange);
    }

    public void setExchange(String value) {
        exchange.setText(value == null ? "" : value);
    }

    /** The description as one line, as error messages show it. */
    public String getDetails() {
        // Null parts print as empty, so a missing exchange leaves two spaces between symbol and
        // currency.
        return getSecurityType() + " " + (getSymbol() == null ? "" : getSymbol()) + " "
                + (getExchange() == null ? "" : getExchange()) + " " + (getCurrency() == null ? "" : getCurrency());
    }

    /**
     * Trimmed first, so a field of only spaces also reads as null.
     */
    private static String text(JTextField field) {
        String s = field.getText().trim();
        return s.isEmpty() ? null : s;
    }
}

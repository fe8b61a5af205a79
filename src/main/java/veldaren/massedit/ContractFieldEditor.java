package veldaren.massedit;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import ji18n.Language;

import trader.order.OrderTemplate;

/**
 * Edits the contract fields of a mass-edit template: symbol, security type, exchange and currency.
 * The symbol, exchange and currency can be shown read-only.
 */
public class ContractFieldEditor extends TemplateFieldEditor {
    private final JTextField symbol = textField();
    private final JTextField secType = textField();
    private final JTextField exchange = textField();
    private final JTextField currency = textField();

    /**
     * @param owner the component the editor is shown for; null for none
     * @param title the title of the editor's border; null for none
     */
    public ContractFieldEditor(Component owner, OrderTemplate template, String title, boolean symbolReadOnly,
            boolean exchangeReadOnly, boolean currencyReadOnly) {
        // The fields are filled only by setOrder at the end, once every field has been added.
        super(template);
        if (title != null) {
            setBorder(BorderFactory.createTitledBorder(title));
        }
        // A read-only field still shows the template's value; the security type can always be
        // edited.
        symbol.setEditable(!symbolReadOnly);
        exchange.setEditable(!exchangeReadOnly);
        currency.setEditable(!currencyReadOnly);
        addField(Language.get("Symbol"), symbol);
        addField(Language.get("Sec_Type"), secType);
        addField(Language.get("Exchange"), exchange);
        addField(Language.get("Currency"), currency);
        // Loads last, with the loading guard on, so filling the fields does not write back into
        // the template.
        setOrder(template);
    }

    @Override
    protected void load(OrderTemplate t) {
        // A null template shows empty fields, and show writes a whole Double without ".0".
        symbol.setText(t == null ? "" : show(t.getSymbol()));
        secType.setText(t == null ? "" : show(t.getSecType()));
        exchange.setText(t == null ? "" : show(t.getExchange()));
        currency.setText(t == null ? "" : show(t.getCurrency()));
    }

    @Override
    protected void store(OrderTemplate t) {
        // A blank field stores null, which leaves that value of the orders unchanged.
        t.setSymbol(text(symbol));
        t.setSecType(text(secType));
        t.setExchange(text(exchange));
        t.setCurrency(text(currency));
    }

    /** The contract values set, after a space; empty when none is. */
    @Override
    public String getDescription() {
        OrderTemplate t = getTemplate();
        StringBuilder sb = new StringBuilder();
        if (t != null) {
            append(sb, "Symbol", t.getSymbol());
            append(sb, "SecType", t.getSecType());
            append(sb, "Exchange", t.getExchange());
            append(sb, "Currency", t.getCurrency());
        }
        // Follows the order part of a summary, so it starts with its own separator.
        return sb.length() == 0 ? "" : " " + sb.toString();
    }
}

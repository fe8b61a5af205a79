package veldaren.massedit;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import ji18n.Language;

import trader.order.OrderTemplate;

/**
 * Edits the order fields of a mass-edit template: action, quantity, order type, limit price and
 * time in force.
 */
public class OrderFieldEditor extends TemplateFieldEditor {
    /**
     * choiceField puts an empty item first, which stands for leaving the value unchanged.
     */
    private final JComboBox action = choiceField(new String[] { "BUY", "SELL" });
    private final JTextField quantity = textField();
    private final JComboBox orderType = choiceField(new String[] { "LMT", "MKT", "STP", "STP LMT" });
    private final JTextField limitPrice = textField();
    private final JComboBox tif = choiceField(new String[] { "DAY", "GTC", "IOC", "OPG" });

    public OrderFieldEditor(OrderTemplate template) {
        super(template);
        addField(Language.get("Action"), action);
        addField(Language.get("Quantity"), quantity);
        addField(Language.get("Order_Type"), orderType);
        addField(Language.get("Lmt_Price"), limitPrice);
        addField(Language.get("TIF"), tif);
        setOrder(template);
    }

    @Override
    protected void load(OrderTemplate t) {
        // A null template or a null value selects the empty item.
        action.setSelectedItem(t == null || t.getAction() == null ? "" : t.getAction());
        quantity.setText(t == null ? "" : show(t.getQuantity()));
        orderType.setSelectedItem(t == null || t.getOrderType() == null ? "" : t.getOrderType());
        limitPrice.setText(t == null ? "" : show(t.getLimitPrice()));
        tif.setSelectedItem(t == null || t.getTif() == null ? "" : t.getTif());
    }

    @Override
    protected void store(OrderTemplate t) {
        t.setAction(choice(action));
        // Text that is not a number stores null, the same as a blank field.
        t.setQuantity(number(quantity));
        t.setOrderType(choice(orderType));
        t.setLimitPrice(number(limitPrice));
        t.setTif(choice(tif));
    }

    /** The order values set; null when none is. */
    @Override
    public String getDescription() {
        OrderTemplate t = getTemplate();
        if (t == null) {
            // Unlike ContractFieldEditor, this returns null rather than an empty string when
            // nothing is set, and adds no leading space.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        append(sb, "Action", t.getAction());
        append(sb, "Quantity", t.getQuantity());
        append(sb, "Type", t.getOrderType());
        append(sb, "Limit", t.getLimitPrice());
        append(sb, "TIF", t.getTif());
        return sb.length() == 0 ? null : sb.toString();
    }
}

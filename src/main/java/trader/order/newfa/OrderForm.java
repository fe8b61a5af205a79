package trader.order.newfa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.clearing.ClearingListener;

import jclient.Order;

/**
 * The allocation form of an order ticket: the allocation panel bound to one order, which tells a
 * clearing listener when the account it is set to changes.
 */
public class OrderForm extends NewFaPanel {
    /** The key the form is known by, such as in the ticket's border title. */
    public static final String FORM_KEY = "Allocation";

    private ClearingListener clearingListener;
    private Order order;

    public OrderForm(ActionListener listener) {
        super(listener);
        // Every action the panel fires reports the form's account and selected value to the
        // clearing listener. With no listener set, the change goes unreported.
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (clearingListener != null)
                    clearingListener.onAccountChanged(null, null, getAccount(), null, getSelectedValue(), false);
            }
        });
    }

    public void setClearingListener(ClearingListener clearingListener) {
        this.clearingListener = clearingListener;
    }

    public Order getOrder() {
        return order;
    }

    /** Binds the form to the order and shows its allocation. */
    public void setOrder(Order order) {
        // A null order is kept too, so getOrderData then falls back to having no order. Only a
        // non-null order is loaded into the fields.
        this.order = order;
        if (order != null)
            load(order);
    }

    /** Brings the fields in line with the order's state. */
    public void updateFrom(Order order) {
        if (order != null)
            update(order);
    }

    /** The allocation of the bound order as the form shows it. */
    public OrderFormData getOrderData() {
        // Built fresh on each call, so it holds the account the form shows at the time of the
        // call.
        return new OrderFormData(order, getAccount());
    }

    /** The form's title as the user reads it. */
    public String getLabel() {
        return ji18n.Language.get(FORM_KEY);
    }

    public String getFormKey() {
        return FORM_KEY;
    }

    /** Empties the allocation and the chosen record. */
    public void clear() {
        setAllocation(null);
        clearSelection();
    }
}

package pelbetec.selection;

import belvalio.NamedDefaultKey;

import feature.slb.SlbQuote;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.Instrument2;
import jclient.DataRecord;
import jclient.Order;

import trader.order.EditorType;

/**
 * A selected row, contract or order, with the order that goes with it (if any) and the selection
 * it belongs to.
 */
public class SelectedItem implements SelectionItem {
    private final Object selected;
    private final Order order;
    private final SelectionContext context;
    private NamedDefaultKey defaultKey;
    private boolean protectedItem;
    /** The item of another kind this one stands for; null for a plain selected item. */
    private SelectionItem delegate;

    /**
     * All three are kept as given; the order may be null when the selection is itself an order.
     */
    public SelectedItem(Object selected, Order order, SelectionContext context) {
        this.selected = selected;
        this.order = order;
        this.context = context;
    }

    /** The item itself when it is a selected item, else a selected item for its order or contract. */
    public static SelectedItem of(SelectionItem item) {
        // Null stays null and a SelectedItem comes back itself, not a copy.
        if (item == null || item instanceof SelectedItem) {
            return (SelectedItem) item;
        }
        Order order = item.getOrder();
        // The order is the selected object when there is one, else the contract; the wrapper has
        // no selection context.
        SelectedItem wrapped = new SelectedItem(order != null ? (Object) order : item.getContract(), order, null);
        // Only the default key is copied; the protected flag starts false.
        wrapped.setDefaultKey(item.getDefaultKey());
        // From here on the delegate answers the questions the interface gives defaults for.
        wrapped.delegate = item;
        return wrapped;
    }

    public Object getSelected() {
        return selected;
    }

    public SelectionContext getSelectionContext() {
        return context;
    }

    @Override
    public Contract2 getContract() {
        // A contract selected directly wins, then the contract of a row, then that of the order.
        if (selected instanceof Contract2) {
            return (Contract2) selected;
        }
        if (selected instanceof ColumnRow) {
            return ((ColumnRow) selected).getContract();
        }
        Order o = getOrder();
        return o != null ? o.getContract() : null;
    }

    /** The contract of the item, as the instrument the alert and chart windows take. */
    public Instrument2 getInstrument() {
        // Works because Contract2 is an Instrument2; null when the item has no contract.
        return getContract();
    }

    public boolean hasContract() {
        return getContract() != null;
    }

    @Override
    public Order getOrder() {
        // An order given at construction wins over an order that is the selected object.
        if (order != null) {
            return order;
        }
        return selected instanceof Order ? (Order) selected : null;
    }

    /** The row that holds the contract, for rows of combos or composite contracts. */
    public ColumnRow getComposite() {
        // Null unless the selected object is a ColumnRow.
        return selected instanceof ColumnRow ? (ColumnRow) selected : null;
    }

    public boolean isComposite() {
        return getComposite() != null;
    }

    public DataRecord getRecord() {
        return selected instanceof DataRecord ? (DataRecord) selected : null;
    }

    @Override
    public NamedDefaultKey getDefaultKey() {
        return defaultKey;
    }

    public void setDefaultKey(NamedDefaultKey defaultKey) {
        this.defaultKey = defaultKey;
    }

    /** A protected item stands for a position whose account may close it. */
    public boolean isProtected() {
        return protectedItem;
    }

    public void setProtected(boolean protectedItem) {
        this.protectedItem = protectedItem;
    }

    @Override
    public String toString() {
        // The selected object's text; "null" when nothing was selected.
        return String.valueOf(selected);
    }

    @Override
    public Order getRelatedOrder() {
        // Each default-method answer comes from the delegate when there is one, else from the
        // interface default.
        return delegate != null ? delegate.getRelatedOrder() : SelectionItem.super.getRelatedOrder();
    }

    @Override
    public SelectionSource getSource() {
        return delegate != null ? delegate.getSource() : SelectionItem.super.getSource();
    }

    @Override
    public Object getTarget() {
        return delegate != null ? delegate.getTarget() : SelectionItem.super.getTarget();
    }

    @Override
    public Object getValue() {
        return delegate != null ? delegate.getValue() : SelectionItem.super.getValue();
    }

    @Override
    public boolean hasMarketPrice() {
        return delegate != null ? delegate.hasMarketPrice() : SelectionItem.super.hasMarketPrice();
    }

    @Override
    public boolean isHeader() {
        return delegate != null ? delegate.isHeader() : SelectionItem.super.isHeader();
    }

    @Override
    public boolean isPosition() {
        return delegate != null ? delegate.isPosition() : SelectionItem.super.isPosition();
    }

    @Override
    public EditorType getEditorType() {
        return delegate != null ? delegate.getEditorType() : SelectionItem.super.getEditorType();
    }

    @Override
    public boolean supportsReprice() {
        return delegate != null ? delegate.supportsReprice() : SelectionItem.super.supportsReprice();
    }

    @Override
    public SlbQuote getSlbQuote() {
        return delegate != null ? delegate.getSlbQuote() : SelectionItem.super.getSlbQuote();
    }
}

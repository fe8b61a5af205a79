package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import jclient.Order;

import jcolumn.ColumnOwner;

/**
 * The clearing context of the order in the row a column editor edits: the order's clearing
 * account and intention, and its account.
 */
class ColumnClearingContext implements TradeContext {
    private ColumnOwner owner;
    private final boolean remember;

    ColumnClearingContext(ColumnOwner owner, boolean remember) {
        this.owner = owner;
        this.remember = remember;
    }

    /**
     * Re-targets the context to another column owner. A null owner makes it answer with the
     * defaults.
     */
    static void setSource(ColumnClearingContext context, ColumnOwner owner) {
        context.owner = owner;
    }

    private Order getOrder() {
        return owner == null ? null : ClearingComboBox.getSelectedClientOf(owner);
    }

    public Clearing getClearing() {
        Order order = getOrder();
        // With no order, the clearing is Clearing.NONE rather than null.
        return order == null ? Clearing.NONE : Clearing.of(order.getClearingAccount(), order.getClearingIntent());
    }

    public AccountSpec getAccountSpec() {
        Order order = getOrder();
        // With no order, or an order without an account, this gives AccountSpec.DEFAULT, so
        // callers never get null.
        return order == null || order.getAccount() == null ? AccountSpec.DEFAULT : order.getAccount();
    }

    public boolean shouldRemember() {
        return remember;
    }
}

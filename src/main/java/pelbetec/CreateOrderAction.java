package pelbetec;

import java.awt.Component;

import belvalio.PriceTypeQuantityUnit;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.OrderCreator;

import jutils.StringUtils;

import pelbetec.order.OrderDefinition;
import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyHandler;

/**
 * Base of the hotkeys that create an order for the selected contract. The action holds the
 * template of the order (side, type, price type, quantity); on execute the hotkey handler of the
 * window creates the order from it for the selection.
 */
public abstract class CreateOrderAction extends HotkeyAction implements OrderDefinition {
    private static final long serialVersionUID = 1L;

    private OrderCreator creator;
    private String orderTypeName;
    /**
     * Starts as NONE, so a template has no automatic stop until one is set.
     */
    private AutoStop autoStop = AutoStop.NONE;
    private PriceTypeQuantityUnit quantity;
    private PriceTypeQuantityUnit stopQuantity;
    private jclient.Instrument2 instrument;

    protected CreateOrderAction(String key, char side) {
        super(key, key, ApplicationMode.TRADING);
        // Each action owns its creator, so the side set here belongs to this template only.
        creator = new OrderCreator();
        creator.setSide(side);
    }

    /** The instrument of the row the action was last prepared for; an empty contract before that. */
    public jclient.Instrument2 getInstrument() {
        // While no instrument is known, each call returns a fresh empty contract. It is not
        // stored.
        return instrument != null ? instrument : new jclient.Contract2();
    }

    @Override
    public OrderCreator getCreator() {
        return creator;
    }

    /** The attributes the created order gets, made on first use. */
    public norrivio.Attributes getOrderAttributes() {
        // The creator starts without attributes; they are made on the first request and kept
        // after.
        if (creator.getAttributes() == null) {
            creator.setAttributes(new norrivio.Attributes());
        }
        return creator.getAttributes();
    }

    /**
     * Replacing the creator also replaces the side set by the constructor, and matches then
     * compares the new creator's side.
     */
    public void setCreator(OrderCreator creator) {
        this.creator = creator;
    }

    /** The template of the order; the callers name it in several ways. */
    public OrderCreator getOrderSpec() {
        return creator;
    }

    public OrderCreator getPriceSettings() {
        return creator;
    }

    public OrderCreator getOrderDefaults() {
        return creator;
    }

    public void setTransmit(boolean transmit) {
        creator.setTransmit(transmit);
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public AutoStop getAutoStop() {
        return autoStop;
    }

    public void setAutoStop(AutoStop autoStop) {
        this.autoStop = autoStop;
    }

    public PriceTypeQuantityUnit getQuantity() {
        return quantity;
    }

    public void setQuantity(PriceTypeQuantityUnit quantity) {
        this.quantity = quantity;
    }

    public PriceTypeQuantityUnit getStopQuantity() {
        return stopQuantity;
    }

    public void setStopQuantity(PriceTypeQuantityUnit stopQuantity) {
        this.stopQuantity = stopQuantity;
    }

    /** The name shown for the action when the selection is the given one. */
    public String getNameFor(SelectionState selection) {
        return getName();
    }

    /** True when one hotkey may create orders for several selected rows. */
    public boolean supportsBulk() {
        return true;
    }

    /** True when the selection has a row that is not a header. */
    public boolean checkSelection(SelectionItem[] selection) {
        // Header rows don't count. An empty array gives false.
        for (int i = 0; i < selection.length; i++) {
            if (!selection[i].isHeader()) {
                return true;
            }
        }
        return false;
    }

    public boolean canHandle(SelectionItem[] selection) {
        // A null selection counts as nothing to handle.
        return selection != null && checkSelection(selection);
    }

    /** The creator for the selected row; the template itself unless a subclass changes it. */
    public OrderCreator applySelection(OrderCreator creator, SelectionItem item) {
        return creator;
    }

    public OrderCreator prepare(OrderCreator creator, SelectionItem item) {
        // Only a row with a contract replaces the instrument. A header or a row without a contract
        // keeps the previous one.
        if (item != null && item.getContract() != null) {
            instrument = item.getContract();
        }
        // The instrument is recorded before applySelection runs, so a subclass can read it there.
        return applySelection(creator, item);
    }

    /** The text of the action in a menu for the selection. */
    public String getSelectionLabel(ChildRegistry registry) {
        return getName();
    }

    /** False for actions that create special orders (crosses, stock loans). */
    public boolean isRegularOrder() {
        return true;
    }

    /** True when orders may be created from the context of the selection. */
    public boolean isContextSupported(ChildRegistry registry) {
        return registry.getContext().canCreateOrders();
    }

    public boolean isApplicable(ChildRegistry registry) {
        // The context is checked first; canHandle only runs when orders may be created there.
        return isContextSupported(registry) && canHandle(registry.getItems());
    }

    public boolean isAvailable(SelectionState selection) {
        return selection.getOwner().canCreateOrders() && canHandle(selection.getItems());
    }

    public boolean isEnabled(SelectionState selection) {
        // Enabled whenever available, unless a subclass narrows it.
        return isAvailable(selection);
    }

    @Override
    public boolean matches(OrderDefinition other) {
        // Two definitions match only for the same class and the same side. Quantity, type and the
        // other template fields are not compared.
        return other != null && other.getClass() == getClass()
                && other.getCreator().getSide() == creator.getSide();
    }

    /** Creates the order for the selection of the window the hotkey was pressed in. */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = findHandler(source);
        if (handler == null) {
            // A missing handler is only logged; the user sees nothing.
            StringUtils.logError("can't find hotkey handler for [" + source + "]");
            return;
        }
        // The whole array of selected items is passed, header rows included.
        handler.createOrder(this, findSelection(source).getItems());
    }
}

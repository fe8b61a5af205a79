/*
 * Defines one price of an order component: each subclass reads and writes its own field in
 * OrderPrices, and this base adds the shared rules for checking whether that value is set,
 * matching it against a row's price, finding live components of a type, and building and
 * submitting order actions. UNSET marks a point as absent, so isSet relies on OrderPrices.reset
 * writing the same Double.MAX_VALUE into every field. OrderPrices calls resolveAt to decide which
 * points sit at a price, and subclasses use createAction and submitOrder to send.
 */
package norveza.order;

import java.awt.Cursor;

import norveza.ClickTraderWindow2;
import norveza.ComponentOwner;
import jtable.basic.ColumnKind;

import jclient.PriceType;
import jclient.Order;
import jclient.AppContext;

import pelbetec.BuyAction;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.SellAction;

import jutils.StringUtils;

import trader.common.tag.ActionTag;

import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

/**
 * A price of an order component as the click trader shows it: its value in
 * OrderPrices, its labels, its cursor and how orders are sent at it.
 */
public abstract class PricePoint {
    /**
     * Compared with == and !=, so it must stay exactly the value reset writes.
     */
    static final double UNSET = Double.MAX_VALUE;

    private final ActionTag nameTag, tooltipTag, descriptionTag;

    private final boolean modifiable, deletable;

    PricePoint(ActionTag name, ActionTag tooltip,
            ActionTag description, boolean modifiable, boolean deletable) {
        nameTag = name;
        tooltipTag = tooltip;
        descriptionTag = description;
        this.modifiable = modifiable;
        this.deletable = deletable;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    /** Only points that can be modified have their targets moved. */
    public boolean isEnabled() {
        return modifiable;
    }

    public boolean isCombined() {
        return false;
    }

    public abstract double getValue(OrderPrices prices);

    public abstract void setValue(OrderPrices prices, double value);

    public abstract void apply(OrderPrices prices, Order order);

    public abstract void applyTo(OrderPrices prices, Order orderPorcentage);

    public abstract void sendOrder(ClickTraderWindow2 window, char side,
                                   double submitPrice);

    public abstract void modifyOrder(ClickTraderWindow2 window, Order order,
                                     double ctPrice);

    /**
     * Any stored value other than UNSET counts as set, including zero or a negative price.
     */
    public boolean isSet(final OrderPrices prices) {
        return getValue(prices) != UNSET;
    }

    public Cursor cursorFor(ColumnKind renderer, Order order) {
        if (renderer == null || order == null) {
            return null;
        }

        return null;
    }

    public String getName() {
        return nameTag.getText();
    }

    public String getTooltip() {
        return tooltipTag.getText();
    }

    public String getDescription() {
        return descriptionTag.getText();
    }

    @Override
    public String toString() {
        return getName();
    }
    
    public String getTitle() {
        return nameTag.getText();
    }

    /**
     * A null order leaves any earlier record for this point in place until OrderPrices.reset
     * clears it.
     */
    protected void addToOrderBook(final OrderPrices prices, final Order orderPorcentage) {
        if (orderPorcentage != null) {
            prices.recordPrice(this, orderPorcentage);
        }
    }

    protected boolean matchesRenderer(final ColumnKind renderer) {
        return renderer == ColumnKind.PRIMARY;
    }

    /**
     * Done orders are skipped at both levels. For example, LOCATION_CHILDREN ignores a live parent
     * of the wanted type and checks only the children, while LOCATION_PARENT never looks at the
     * children.
     */
    protected boolean hasComponent(final Order order, final OrderType type, int location) {
        if(order == null) {
            return false;
        }

        boolean isParent =
            location == OrderPrices.LOCATION_ANY ||
            location == OrderPrices.LOCATION_PARENT;

        if (isParent && order.getOrderType() == type && !order.getStatus().isDone()) {
            return true;
        }

        if (location == OrderPrices.LOCATION_ANY ||
                location == OrderPrices.LOCATION_CHILDREN) {
            for (int c = 0; c < order.getChildCount(); c++) {
                if (order.getChild(c).getOrderType() == type &&
                        !order.getChild(c).getStatus().isDone()) {
                    return true;
                }
            }
        }

        return false;
    }

    PricePoint resolveAt(final Order order, final OrderPrices prices,
            final ComponentOwner owner) {
        final MarketRuleContext context = order.getContract().getMarketRules();

        // With market rules the prices are compared as the rules format them
        if (context != null) {
            // If the rules give no text for the point's value, the point never resolves, even when
            // the owner's price equals it.
            final String allowedValue = context.formatPrice(this.getValue(prices), order.getContract());

            // If the rules format both 100.004 and 100.001 as 100.00, the two prices match here
            // though the doubles differ.
            if (allowedValue != null &&
                    allowedValue.equals(context.formatPrice(owner.getPrice(),
                            order.getContract()))) {
                return this;
            }

            return null;
        }

        // Without rules the doubles must be exactly equal. An unset point therefore resolves only
        // when the owner's price is also Double.MAX_VALUE.
        if (this.getValue(prices) != owner.getPrice()) {
            return null;
        }

        return this;
    }

    /**
     * Joins the tooltips, not the names, separated by a comma and a space. An empty array gives an
     * empty string.
     */
    public static String joinNames(final PricePoint [] points) {
        final StringBuffer buffer = new StringBuffer();
        for(int c = 0; c < points.length; c++) {
            if (c > 0) {
                buffer.append(", ");
            }

            buffer.append(points[c].getTooltip());
        }

        return buffer.toString();
    }

    protected void submitOrder(final ClickTraderWindow2 window,
            final CreateOrderAction action, final double orderPrice) {
        try {
            // The window's price field is set before the action runs on the current selection, so
            // the order is built while it holds this price.
            window.getConid().getPriceField().setPrice(orderPrice);

            window.getHotkeyContext().execute(action,
                    window.getSelectionProvider().getSelection());
        } catch(final HotkeyException ex) {
            // The exception is only logged, so callers get no sign that the order was not created.
            StringUtils.logException(ex);
        }
    }

    protected void placeOrder(final Order order) {
        // An order that fails validation is dropped without being sent or reported.
        if(!AppContext.getInstance().getOrderValidator().isValid(order)) {
            return;
        }

        AppContext.getInstance().getOrderSender().send(order);
    }

    protected CreateOrderAction createAction(char side,
            OrderType type, double submitPrice, double ctPrice) {
        CreateOrderAction action;

        // Only '1' buys, and any other side character sells.
        if (side == '1') {
            action = new BuyAction();
        } else {
            action = new SellAction();
        }

        action.getOrderSpec().setPriceType(PriceType.CLICK_TRADER_PRICE);

        // The auxiliary price type is set only when a second click trader price is passed.
        if (ctPrice != UNSET) {
            action.getOrderSpec().setAuxPriceType(PriceType.CLICK_TRADER_PRICE);
        }

        action.getOrderSpec().setOrderType(type);
        action.setTransmit(true);

        return action;
    }
}

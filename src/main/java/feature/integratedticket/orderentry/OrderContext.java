/*
 * Wraps an Order together with a manual flag and some display-only fields (symbol, exchange, order
 * type, sequence). Those fields feed toString, while equality depends only on the wrapped orders'
 * OrderRef values. The optional fields start unset and are filled through setters;
 * clearIdentifiers resets two of them.
 */
package feature.integratedticket.orderentry;

import jclient.AppContext;
import jclient.Order;

import jfix.OrderRef;

import syvivio.OrderType;

import jutils.StringUtils;

import feature.xmlalgo.AlgoConfig;

import trader.order.OrderFormatter;

public class OrderContext {

    private final Order session;

    private final boolean manual;

    private String symbol;

    private String exchange;

    private OrderType orderType;

    private int sequence;

    public boolean isManual() {
        return manual;
    }

    public Order getSession() {
        return session;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    private static AlgoConfig getCurrentConfig() {
        return AppContext.getInstance().getServices().getAlgoSupport().getConfig();
    }

    /**
     * Contexts created this way are not manual.
     */
    public OrderContext(Order session)
            {
        this(session, false);
    }

    public OrderContext(Order session, boolean manual) {
        this.session = session;
        this.manual = manual;
    }

    /**
     * Resets only symbol and exchange; orderType and sequence keep their values for toString.
     */
    public void clearIdentifiers() {
        exchange = null;
        symbol = null;
    }

    /**
     * Two contexts are equal when their sessions carry the same OrderRef. The manual flag and the
     * display fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderContext)) {
            return false;
        }
        OrderContext other = (OrderContext) o;
        OrderRef transmitId = other.session.getOrderRef();
        OrderRef oldTransmitId = session.getOrderRef();
        // Reference equality short-circuits, which also covers both refs being null.
        if (oldTransmitId == transmitId) {
            return true;
        }
        return StringUtils.areEqual(oldTransmitId, transmitId);
    }

    /**
     * Delegates to OrderFormatter with every field, so any unset value reaches the formatter as
     * null or zero.
     */
    @Override
    public String toString() {
        return OrderFormatter.format(session, manual, symbol, exchange, orderType, sequence);
    }
}

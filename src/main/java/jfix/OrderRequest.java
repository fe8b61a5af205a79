package jfix;

import java.util.concurrent.atomic.AtomicLong;

import jclient.Contract2;

/**
 * A new order (FIX NewOrderSingle, "D") for a contract: a positive quantity buys, a negative one
 * sells, unless an order is given, whose side it takes; a combo's carries its legs. It is a limit order unless an order is given, whose type,
 * stop price and attributes then go out with it.
 */
public class OrderRequest extends MessageWriter {
    /**
     * The counter is seeded with the start time in milliseconds, so a restarted client does not
     * reuse ids from earlier runs unless those ran ahead of the clock.
     */
    private static final AtomicLong LAST_ORDER_ID = new AtomicLong(System.currentTimeMillis());

    private final Contract2 contract;
    private final double price;
    private final int quantity;
    private final String clOrdId;
    /** The account the order is for (tag 1); none sends it to the session's account. */
    private String account;
    /** The order whose type and attributes the request carries; none sends a plain limit order. */
    private jclient.Order order;

    public OrderRequest(Contract2 contract, double price, int quantity) {
        super('D');
        this.contract = contract;
        this.price = price;
        this.quantity = quantity;
        // The id is fixed at construction, so formatting the request again keeps tag 11.
        this.clOrdId = String.valueOf(LAST_ORDER_ID.incrementAndGet());
    }

    public String getClOrdId() {
        return clOrdId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setOrder(jclient.Order order) {
        this.order = order;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        addField(buffer, 11, clOrdId);
        // A null account leaves out tag 1.
        addField(buffer, 1, account);
        addField(buffer, 55, contract.getSymbol());
        addField(buffer, 100, contract.getExchange());
        addField(buffer, 15, contract.getCurrency());
        // A BAG contract without legs goes out with neither 167 nor 107.
        if (contract.getSecType() == SecurityType.BAG && contract.getComboLegs() != null) {
            // a combo goes out as a bag (SecurityType) with its legs, conid_ratio_side_exchange each, as its SecurityDesc
            addField(buffer, 167, SecurityType.BAG.getCode());
            addField(buffer, 107, contract.getComboLegs().getLegDescription());
        }
        // the order's own side where one is given (a sell of 0 is still a sell), else the quantity's sign
        boolean sell = order != null ? !OrderUtil.isBuy(order.getSide()) : quantity < 0;
        addField(buffer, 54, String.valueOf(sell ? OrderUtil.SELL_CODE : OrderUtil.BUY_CODE));
        // The side carries the direction, so the quantity is sent unsigned, e.g. -5 becomes 38=5
        // with 54=2.
        addField(buffer, 38, Math.abs(quantity));
        syvivio.OrderType type = order == null ? null : order.getOrderType();
        // "2" is the FIX OrdType for a limit order.
        addField(buffer, 40, type == null ? "2" : type.getFixType());
        if (type == null || !syvivio.OrderType.isMarketType(type)) {
            // A price of Double.MAX_VALUE goes out as an empty 44.
            addField(buffer, 44, price);
        }
        if (order == null) {
            // A plain limit order carries no stop price or attributes.
            return;
        }
        // Here 0 and Double.MAX_VALUE both mean no aux price, so 99 is left out instead of being
        // sent as "0" or empty.
        if (order.getAuxPrice() != 0 && order.getAuxPrice() != Double.MAX_VALUE) {
            addField(buffer, 99, order.getAuxPrice());
        }
        if (order.getAttributes() != null) {
            // Attributes write their own fields, in the map's iteration order.
            for (norrivio.Attribute attribute : order.getAttributes().values()) {
                attribute.write(order, buffer);
            }
        }
    }
}

package trader.order;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.Order;
import jclient.PriceType;

import belvalio.PriceTypeQuantityUnit;

import trader.common.tag.ActionTag;

/**
 * Prices from market data: the price of a price type for a contract (and order), moved by an
 * offset amount or percentage.
 */
public final class DataPublisher {

    public DataPublisher() {
    }

    /** Sends the order through the session's order sender with the given confirm, preview and force flags. */
    public boolean publish(Order order, boolean confirm, boolean preview, boolean force) {
        return jclient.AppContext.getInstance().getOrderSender().transmit(order, confirm, preview, force);
    }

    /** The price of the type for the contract and order; MAX_VALUE when it is not known. */
    public static double basePrice(PriceType type, Order order, Contract2 contract) {
        AuctionData md = contract == null ? null : contract.getMarketData();
        // Order-based types are answered before the market data check, so they work without a
        // contract.
        switch (type) {
        case ABSOLUTE:
            // An absolute price adds the offset to zero: a quantity of 1.25 is the price 1.25.
            return 0;
        case PARENT_ORDER_PRICE:
        case LIMIT:
            // Zero means unknown only for market data; a zero limit or stop price is returned as
            // 0.
            return order == null ? Double.MAX_VALUE : order.getLimitPrice();
        case STOP:
            return order == null ? Double.MAX_VALUE : order.getAuxPrice();
        default:
            break;
        }
        if (md == null) {
            return Double.MAX_VALUE;
        }
        double price;
        switch (type) {
        case BID:
            price = md.getBid();
            break;
        case ASK:
            price = md.getAsk();
            break;
        case BIDASK_MIDPOINT:
            // The midpoint needs both sides; an unset or zero bid or ask makes it unknown. Bid
            // 10.0 and ask 10.5 give 10.25.
            price = md.getBid() == Double.MAX_VALUE || md.getAsk() == Double.MAX_VALUE || md.getBid() == 0 || md.getAsk() == 0 ? Double.MAX_VALUE
                    : (md.getBid() + md.getAsk()) / 2;
            break;
        case CLOSE:
            price = md.getClosePrice();
            break;
        case MARK_PRICE:
            price = md.getMarkPrice();
            break;
        // Any other market type, last included, uses the last price.
        default:
            price = md.getLastPrice();
        }
        // market data that has not had the price yet holds 0
        return price == 0 ? Double.MAX_VALUE : price;
    }

    /**
     * The base price of the unit's price type moved by its quantity (an amount, or a percentage
     * of the base); MAX_VALUE when the base or the quantity is unset. The context and tag name
     * the request and do not change the price.
     */
    public static double computePrice(Object context, Order order, Contract2 contract, PriceTypeQuantityUnit unit,
            ActionTag tag, boolean pegged) {
        double quantity = unit.getQuantity();
        // An unset quantity gives no price even when the base is known.
        if (quantity == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        double base = basePrice(unit.getPriceType(), order, contract);
        if (base == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        // Percent: base 50 and quantity -2 give 50 × 0.98 = 49. Amount: base 50 and quantity 0.25
        // give 50.25.
        return unit.getUnit() == Unit.PERCENT ? base * (1 + quantity / 100) : base + quantity;
    }
}

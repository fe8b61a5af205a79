package trader.order;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.PriceType;

/**
 * Works out an order price from the contract's market data: the price of the given type moved by
 * an offset in amount or in percent. Double.MAX_VALUE stands for a price that is not known.
 */
public final class PriceCalculator {

    private PriceCalculator() {
    }

    /**
     * The price of the type for the side, moved by the offset. DEFAULT reads the ask for a buy
     * (side '1') and the bid for any other side.
     */
    public static double calculatePrice(PriceType type, double offset, Unit unit, char side, Contract2 contract) {
        double base = marketPrice(type, side, contract);
        // An unknown base stays unknown, and a zero offset returns the base exactly.
        if (base == Double.MAX_VALUE || offset == 0.0d) {
            return base;
        }
        if (unit == Unit.PERCENT) {
            // Example: base 100 and offset -2 percent give 100 * 0.98 = 98.
            return base * (1.0d + offset / 100.0d);
        }
        // Example: base 100 and offset -2 give 98.
        return base + offset;
    }

    /**
     * The default price the spec gives for the order: NONE gives no price (Double.MAX_VALUE);
     * LIMIT and STOP move the order's own limit or stop price by the offset; the other types move
     * the market price. With auto set, a sell's offset is mirrored, so it points the same way
     * from the market as a buy's.
     */
    public static double calculate(jclient.OrderCreator creator, jclient.Order order, Contract2 contract,
            belvalio.PriceTypeQuantityUnit spec, boolean auto) {
        // The order's side wins; side 0 means unset, and then the creator's side is used.
        char side = order.getSide() != 0 ? order.getSide() : creator.getSide();
        return calculate(order, contract, spec, auto, side);
    }

    /** Fills the adjusted-order prices of the order from the price defaults. */
    public static void applyDefaults(jclient.Order order, belvalio.OrderDefault defaults) {
        belvalio.OdPrimaryOrder prices = defaults.getPriceDefaults();
        Contract2 contract = order.getContract();
        order.setAdjustedOrderType(prices.getAdjustedOrderKind());
        // The order's own side is used here, with no creator to fall back on.
        order.setAdjustedStopPrice(calculate(order, contract, prices.getAdjustedStop(), prices.isAuto(), order.getSide()));
        order.setAdjustedTriggerPrice(
                calculate(order, contract, prices.getAdjustedTrigger(), prices.isAuto(), order.getSide()));
    }

    private static double calculate(jclient.Order order, Contract2 contract, belvalio.PriceTypeQuantityUnit spec,
            boolean auto, char side) {
        if (spec == null || spec.getPriceType() == null || spec.getPriceType() == PriceType.NONE) {
            return Double.MAX_VALUE;
        }
        double offset = spec.getQuantity();
        // Any side other than '1' is mirrored: an offset of 0.5 becomes -0.5.
        if (auto && side != '1') {
            offset = -offset;
        }
        if (spec.getPriceType() == PriceType.LIMIT || spec.getPriceType() == PriceType.STOP) {
            // LIMIT and STOP start from the order's own price, so they need no contract or market
            // data.
            double base = spec.getPriceType() == PriceType.LIMIT ? order.getLimitPrice() : order.getStopPrice();
            if (base == Double.MAX_VALUE || offset == 0.0d) {
                return base;
            }
            return spec.getUnit() == Unit.PERCENT ? base * (1.0d + offset / 100.0d) : base + offset;
        }
        return calculatePrice(spec.getPriceType(), offset, spec.getUnit(), side, contract);
    }

    private static double marketPrice(PriceType type, char side, Contract2 contract) {
        // No contract or no market data gives an unknown price.
        AuctionData data = contract == null ? null : contract.getMarketData();
        if (data == null || type == null) {
            return Double.MAX_VALUE;
        }
        if (type == PriceType.DEFAULT) {
            // A buy is priced off the ask, any other side off the bid.
            type = side == '1' ? PriceType.ASK : PriceType.BID;
        }
        switch (type) {
            case ASK:
                return data.hasAsk() ? data.getAsk() : Double.MAX_VALUE;
            case BID:
                return data.hasBid() ? data.getBid() : Double.MAX_VALUE;
            case LAST:
                return data.hasLastPrice() ? data.getLastPrice() : Double.MAX_VALUE;
            case BIDASK_MIDPOINT:
                // The midpoint needs both sides; bid 99 and ask 101 give 100.
                return data.hasBid() && data.hasAsk() ? (data.getBid() + data.getAsk()) / 2.0d : Double.MAX_VALUE;
            default:
                // Any other type, LIMIT and STOP included, has no market price here.
                return Double.MAX_VALUE;
        }
    }
}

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
        if (base == Double.MAX_VALUE || offset == 0.0d) {
            return base;
        }
        if (unit == Unit.PERCENT) {
            return base * (1.0d + offset / 100.0d);
        }
        return base + offset;
    }

    private static double marketPrice(PriceType type, char side, Contract2 contract) {
        AuctionData data = contract == null ? null : contract.getMarketData();
        if (data == null || type == null) {
            return Double.MAX_VALUE;
        }
        if (type == PriceType.DEFAULT) {
            type = side == '1' ? PriceType.ASK : PriceType.BID;
        }
        switch (type) {
            case ASK:
                return data.hasAsk() ? data.getAsk() : Double.MAX_VALUE;
            case BID:
                return data.hasBid() ? data.getBid() : Double.MAX_VALUE;
            case LAST:
                return data.hasPrice() ? data.getLastPrice() : Double.MAX_VALUE;
            case BIDASK_MIDPOINT:
                return data.hasBid() && data.hasAsk() ? (data.getBid() + data.getAsk()) / 2.0d : Double.MAX_VALUE;
            default:
                return Double.MAX_VALUE;
        }
    }
}

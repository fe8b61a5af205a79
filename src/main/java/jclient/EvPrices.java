package jclient;

import java.util.HashMap;
import java.util.Map;

/** The converted (EV) mark prices of the session, by contract. */
public class EvPrices {

    private final Map<Contract2, Double> markPrices = new HashMap<Contract2, Double>();

    /** Takes the converted mark price of the market data's contract. */
    public synchronized void update(AuctionData data) {
        // Overwrites the contract's earlier price, even with Double.MAX_VALUE.
        markPrices.put(data.getContract(), Double.valueOf(data.getEvData().getMarkPrice()));
    }

    /** The converted mark price of the contract; Double.MAX_VALUE when none arrived. */
    public synchronized double getMarkPrice(Contract2 contract) {
        Double price = markPrices.get(contract);
        // A contract with no entry reads the same as one with an undefined price.
        return price == null ? Double.MAX_VALUE : price.doubleValue();
    }
}

package jccp;

import java.util.HashSet;
import java.util.Set;

import jclient.Contract2;

/**
 * Market data of one kind for the contracts it applies to; it is handed on to them one at a
 * time, each time naming the contract it is handed to.
 */
public class MarketDataUpdate {
    private final MarketDataType marketDataType;
    private final HashSet<Contract2> contracts;
    /**
     * This changes each time the update is handed to one of its contracts. It is null before the
     * first hand-over.
     */
    private Contract2 contract;

    public MarketDataUpdate(MarketDataType marketDataType, Set<Contract2> contracts) {
        this.marketDataType = marketDataType;
        // The set is copied, so later changes to the caller's set do not reach the update. A null
        // set stays null.
        this.contracts = contracts == null ? null : new HashSet<Contract2>(contracts);
    }

    public MarketDataType getMarketDataType() {
        return marketDataType;
    }

    /** The contracts the data applies to; null when it names none. */
    public Set<Contract2> getContracts() {
        // This returns the update's own copy, so a change made through it is seen by every later
        // reader.
        return contracts;
    }

    /** The contract the update is being handed to. */
    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }
}

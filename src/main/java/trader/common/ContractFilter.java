package trader.common;

import jclient.Contract;
import jclient.Contract2;

/**
 * A test on contracts. PRIMARY takes tradable SMART/USD contracts, SECONDARY tradable ONE/USD
 * contracts; the base filter takes any tradable contract.
 */
public interface ContractFilter {
    ContractFilter anyFilter = new TradableItemFilter();
    /**
     * The same instance as anyFilter.
     */
    ContractFilter baseFilter = anyFilter;
    ContractFilter PRIMARY = new SmartUsdFilter();
    ContractFilter SECONDARY = new OneUsdFilter();

    /** Filters written on Contract override this one; those written on Contract2 override accepts. */
    default boolean accept(Contract contract) {
        // Each default calls the other, so an implementation must override one; with neither, a
        // call recurses until StackOverflowError.
        return accepts((Contract2) contract);
    }

    default boolean accepts(Contract2 contract) {
        return accept((Contract) contract);
    }
}

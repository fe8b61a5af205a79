package trader.common;

import jclient.Contract2;

/**
 * A test on contracts. PRIMARY takes tradable SMART/USD contracts, SECONDARY tradable ONE/USD
 * contracts; the base filter takes any tradable contract.
 */
public interface ContractFilter {
    ContractFilter anyFilter = new TradableItemFilter();
    ContractFilter baseFilter = anyFilter;
    ContractFilter PRIMARY = new SmartUsdFilter();
    ContractFilter SECONDARY = new OneUsdFilter();

    boolean accept(Contract2 contract);
}

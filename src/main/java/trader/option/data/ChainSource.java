package trader.option.data;

import jclient.Contract2;

import trader.option.chain.PredefinedChainConfig;

/**
 * Where an option chain's contents come from: the chain's titles, column headers and values, for
 * the underlying and chain settings last applied.
 */
public interface ChainSource {

    /**
     * Titles, headers and values describe the last apply call.
     */
    String[] getTitles();

    String[] getHeaders();

    Object[] getValues();

    /** Loads the chain of the leg's underlying with the predefined chain settings. */
    void apply(Contract2 leg, PredefinedChainConfig config);
}

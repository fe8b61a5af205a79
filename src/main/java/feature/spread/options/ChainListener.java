package feature.spread.options;

import jalrorio.SearchContext;

import elrelin.ContractList;

/**
 * Told when the chain a spread's combos are searched in is loaded: the contracts it holds.
 */
public interface ChainListener {
    /**
     * FilterState.load calls this only for a chain holding at least one contract.
     */
    void chainLoaded(SearchContext search, ContractList contracts);
}

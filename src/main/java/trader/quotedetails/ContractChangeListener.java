package trader.quotedetails;

import feature.company.fundamentals.logic.SymbolLookupListener;

/**
 * The owner of the contract box of a quote details window: the contract panel the box is in.
 */
class ContractChangeListener implements SymbolLookupListener {

    /**
     * The panel whose contract box the lookups belong to.
     */
    final QuoteContractPanel owner;

    ContractChangeListener(QuoteContractPanel owner) {
        this.owner = owner;
    }
}

package jclient.page;

import java.util.List;

import elrelin.ContractDetails;

/**
 * A request to select contracts in the FX trader: the definitions found, the helper of the page
 * that asked, whether the contracts are the session's shared ones, and whether the cell that
 * takes each becomes the active one.
 */
class FxOrderRequest {
    final List<ContractDetails> contracts;
    final ContractOrderHelper owner;
    final boolean lookupOptions;
    final boolean selectOptions;

    FxOrderRequest(List<ContractDetails> contracts, ContractOrderHelper owner, boolean shared, boolean select) {
        // The list is kept as given, not copied.
        this.contracts = contracts;
        this.owner = owner;
        // lookupOptions holds the shared flag and selectOptions the select flag.
        this.lookupOptions = shared;
        this.selectOptions = select;
    }
}

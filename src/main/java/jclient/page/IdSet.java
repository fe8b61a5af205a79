package jclient.page;

import java.util.List;

import jclient.ContractRequest;
import jclient.RequestCallback;

import jalrorio.QuoteCallback;

import elrelin.ContractList;

/**
 * The multi-leg contracts of a contract entry, once their legs are known: they are submitted
 * with their combos.
 */
class IdSet implements QuoteCallback {
    final ValidationCallback owner;
    final ContractRequest request;
    final RequestCallback callback;

    IdSet(ValidationCallback owner, ContractRequest request, RequestCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Called once the legs are known; a null contract list is submitted as an empty one.
     */
    public void load(ContractList contracts, List combos) {
        // The page is reached through the validator's owner; combos may be null, and the page
        // keeps them as they come.
        ContractEntryPage.submit(owner.owner, request, contracts, combos, callback);
    }
}

package jclient.page;

import java.util.List;

import jclient.ContractRequest;
import jclient.RequestCallback;

import jalrorio.QuoteCallback;

import elrelin.ContractList;

/**
 * The bags of a contract entry, once resolved: they are submitted with their combos.
 */
class PendingItem implements QuoteCallback {
    final ValidationCallback owner;
    final ContractRequest request;
    final RequestCallback callback;

    PendingItem(ValidationCallback owner, ContractRequest request, RequestCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    public void load(ContractList contracts, List combos) {
        // The request and callback kept at construction go to submit together with the resolved
        // contracts and combos, and nothing is checked here.
        ContractEntryPage.submit(owner.owner, request, contracts, combos, callback);
    }
}

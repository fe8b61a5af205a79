package feature.company;

import jclient.Contract2;

import jutils.async.AsyncCallback;

/**
 * A pending company-info request of a contract: the answer is remembered for the contract's
 * symbol and handed to the caller.
 */
class LookupRequest implements AsyncCallback {
    private final Contract2 contract;
    private final AsyncCallback callback;

    LookupRequest(Contract2 contract, AsyncCallback callback) {
        this.contract = contract;
        this.callback = callback;
    }

    public void onResult(Object result) {
        // Only valid infos are remembered, so a failed answer never replaces a known company. The
        // caller hears every result, valid or not.
        if (result instanceof CompanyInfo && CompanyInfo.isValid((CompanyInfo) result)) {
            CompanyLookup.remember(contract.getSymbol(), contract.getExchange(), (CompanyInfo) result);
        }
        callback.onResult(result);
    }
}

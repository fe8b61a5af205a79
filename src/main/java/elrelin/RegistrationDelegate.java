package elrelin;

import java.awt.Window;

import jclient.ContractQuery;
import jclient.ContractRequest;
import jclient.ContractView;
import jclient.LookupSource;
import jclient.QueryResult;
import jclient.RequestCallback;
import jclient.RequestHandler;
import jclient.RequestInfo;
import jclient.RequestPolicy;
import jclient.ResponseInfo;

/**
 * Takes the contract definitions that a symbol registration brought back, and names the window
 * the registration was started from.
 * <p>
 * Implementations answer under one of several names; each default hands the answer on to the
 * next (dispatch, onContracts, onResponse, onValidate, onContractsResolved), so that a call to {@link #dispatch}
 * reaches whichever of them a delegate overrides.
 */
public interface RegistrationDelegate {

    /** The window messages about the registration are shown over; none by default. */
    default Window getWindow() {
        // Overriding getOwnerWindow or getParentWindow changes this too, since each default asks
        // the next.
        return getOwnerWindow();
    }

    /** The window that owns the registration; by default the parent window. */
    default Window getOwnerWindow() {
        return getParentWindow();
    }

    /** The parent window of the registration; none by default. */
    default Window getParentWindow() {
        return null;
    }

    /** Hands the definitions found for the request on. */
    default void dispatch(ContractView callback, ContractList definitions, RequestInfo request) {
        // The callback and request are dropped; only the definitions go on, with the default
        // source and empty response info.
        onContracts(LookupSource.DEFAULT, definitions, new ResponseInfo());
    }

    /** Takes the contracts a lookup returned. */
    default void onContracts(LookupSource source, ContractList contracts, ResponseInfo responseInfo) {
        // The source and response info are not passed on.
        onResponse(null, contracts, null);
    }

    /** Takes the contracts of a lookup response. */
    default void onResponse(RequestHandler handler, ContractList contracts, RequestPolicy policy) {
        onValidate(null, contracts, null);
    }

    /** Checks the returned contracts. */
    default void onValidate(ContractRequest request, ContractList contracts, RequestCallback callback) {
        // An override anywhere in the chain ends it there; later methods are reached only if the
        // override calls them.
        onContractsResolved(null, contracts, null);
    }

    /** Takes the resolved contracts; a delegate that needs none ignores them. */
    default void onContractsResolved(ContractQuery query, ContractList contracts, QueryResult result) {
    }
}

/*
 * Resolves one currency code into a currency-pair contract against the account's base currency and
 * passes the outcome to ResolveTarget callbacks. The constructor starts two lookups, key.base and
 * base.key. A response is handed to ApplyContractsTask on the controller, and a failure to
 * CurrencyLookupFailure. Callbacks added before an outcome are queued, later ones are answered at
 * once, and the static accessors give those two tasks access to the private state.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;
import jclient.RequestHandler;
import jclient.RequestPolicy;
import jclient.selectmenu.ContractLookup;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;

class LookupCallbacks implements RegistrationDelegate {
    private final String m_key;
    /**
     * Counts failed lookups; 2 means both pair orders failed.
     */
    private int m_lookupState;
    /**
     * Resolved contract, set by ApplyContractsTask; null until a response arrives.
     */
    private Contract2 m_listener;
    private final List m_callbacks = new ArrayList();
    
    public LookupCallbacks(String key) {
        m_key = key; 
        String currency = ColumnOwner.getAccountSettings().getBaseCurrency();
        // Both orders are requested: key EUR with base USD requests EUR.USD and USD.EUR.
        requestLookup(key + '.' + currency);
        requestLookup(currency + '.' + key);        
    }
    /**
     * Returns the same target so a caller can add and keep it in one expression; a double failure
     * is checked before a stored listener.
     */
    public ResolveTarget addCallback(ResolveTarget target) {
        boolean stop = DEBUG; 
        // both lookups failed
        if (!stop && m_lookupState == 2) {
            target.onLookupFailed(m_key);
        } else if (!stop && m_listener != null) {
            target.onLookupResolved(m_key, m_listener);
        } else {
            m_callbacks.add(target);
        }
        return target;
    }
    
    private void requestLookup(String key) {
        // This object receives the response, while a new failure task carrying the requested pair
        // key handles a failure.
        ContractLookup.lookup(key, null, this, new CurrencyLookupFailure(this, key));
    }
    
    public void onResponse(RequestHandler handler, ContractList list,  RequestPolicy policy) {
        ColumnOwner.getController().execute(new ApplyContractsTask(this, list));
    }
    /**
     * No owning window is supplied to the lookup.
     */
    public Window getWindow() {
        return null;
    }

    static int incrementState(LookupCallbacks lookup) {
        return ++lookup.m_lookupState;
    }

    static List getCallbacks(LookupCallbacks lookup) {
        return lookup.m_callbacks;
    }

    static String getKey(LookupCallbacks lookup) {
        return lookup.m_key;
    }

    static Contract2 setListener(LookupCallbacks lookup, Contract2 listener) {
        lookup.m_listener = listener;
        return listener;
    }

    static Contract2 getListener(LookupCallbacks lookup) {
        return lookup.m_listener;
    }
}

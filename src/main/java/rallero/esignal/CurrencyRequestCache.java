/*
 * Keeps one shared, size-bounded map from symbol to CurrencyEntry so that each symbol's currency
 * is looked up once and every request waiting on it hears the answer. requestCurrency creates an
 * entry on first use, replaces one left UNKNOWN, or adds the caller as a listener while the entry
 * is still REQUESTED, and in each case returns the entry's current state. onCurrencyResponse later
 * turns the reported code into GBX, GBP, OTHER or UNKNOWN, passes that state to each waiting
 * listener and empties the listener set. Both methods lock the single instance, so a lookup and a
 * response never run at the same time.
 */
package rallero.esignal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class CurrencyRequestCache {
    /**
     * Compared case-insensitively in onCurrencyResponse; any other non-null code maps to OTHER.
     */
    private static final String GBP_CODE = "GBP";
    private static final String GBX_CODE = "GBX";
    /**
     * A new symbol arriving at this size triggers a purge; the map can still grow past it when too
     * few entries can be purged.
     */
    private static final int MAX_SIZE = 1000;
    /**
     * Upper bound on removals per purge: with 1000 entries and enough resolved ones, the map drops
     * to 900 and then holds 901 after the new entry is added.
     */
    private static final int PURGE_COUNT = 100;
    private static final CurrencyRequestCache INSTANCE;
    static {
        // Created once when the class loads, so getInstance hands every caller this same object.
        INSTANCE = new CurrencyRequestCache();
    }

    /**
     * Raw map from symbol String to CurrencyEntry, guarded by this object's lock because both
     * methods that touch it are synchronized.
     */
    private final Map requestMap = new HashMap ();

    public static CurrencyRequestCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the symbol's state without waiting. A listener is recorded only when a new entry is
     * made or the entry is still REQUESTED; for a resolved state such as GBP the caller only gets
     * the state back and must apply it itself, as RequestFactory does.
     */
    synchronized public SymbolCurrency.CurrencyRequest requestCurrency(String symbol, DataListener listener) {
        boolean bypass = AppState.bypass;
        CurrencyEntry currencyEntry = (CurrencyEntry)this.requestMap.get(symbol);
        CurrencyEntry existingEntry = currencyEntry;
        if (!bypass) {
            if (existingEntry == null) {
                Map map = this.requestMap;
                if (!bypass) {
                    // a full cache drops some entries that are not waiting for an answer
                    if (map.size() >= MAX_SIZE) {
                        int purged = 0;
                        // HashMap iteration order is unspecified, so which resolved entries go is
                        // arbitrary; REQUESTED entries are kept because their listeners still
                        // await onCurrencyResponse.
                        Iterator iterator = this.requestMap.entrySet().iterator();
                        do {
                            if (!iterator.hasNext() || purged >= PURGE_COUNT) {
                                break;
                            }
                            CurrencyEntry value = (CurrencyEntry)((Map.Entry)iterator.next()).getValue();
                            CurrencyEntry candidate = value;
                            if (!bypass) {
                                // Null values are skipped and do not count toward PURGE_COUNT.
                                if (candidate == null) {
                                    continue;
                                }
                                candidate = value;
                            }
                            if (candidate.getState() != SymbolCurrency.CurrencyRequest.REQUESTED) {
                                iterator.remove();
                                purged++;
                            }
                        } while (!bypass);
                    }
                    // The caller becomes the first listener of the fresh entry.
                    currencyEntry = new CurrencyEntry(listener);
                    this.requestMap.put(symbol, currencyEntry);
                }
                if (!bypass) {
                    return currencyEntry.getState();
                }
            }
            existingEntry = currencyEntry;
        }
        SymbolCurrency.CurrencyRequest currencyRequest = existingEntry.getState();
        SymbolCurrency.CurrencyRequest expected = SymbolCurrency.CurrencyRequest.UNKNOWN;
        if (!bypass) {
            // An UNKNOWN entry, left by a null response, is discarded and rebuilt, so the symbol
            // starts a new lookup with only this caller listening; the old entry's listeners were
            // already notified and cleared.
            if (currencyRequest == expected) {
                currencyEntry = new CurrencyEntry(listener);
                this.requestMap.put(symbol, currencyEntry);
                if (!bypass) {
                    return currencyEntry.getState();
                }
            }
            currencyRequest = currencyEntry.getState();
            if (bypass) {
                return currencyRequest;
            }
            expected = SymbolCurrency.CurrencyRequest.REQUESTED;
        }
        // While still waiting, the caller joins the listener set; the put stores the same object
        // under the same key and leaves the map unchanged.
        if (currencyRequest == expected) {
            CurrencyEntry.addListener(currencyEntry, listener);
            this.requestMap.put(symbol, currencyEntry);
        }
        currencyRequest = currencyEntry.getState();
        return currencyRequest;
    }

    // Stores the currency reported for a symbol and notifies the waiting listeners
    synchronized public void onCurrencyResponse(String symbol, String currency) {
        boolean bypass = AppState.bypass;
        // A response for a symbol with no entry is dropped.
        CurrencyEntry entry = (CurrencyEntry)this.requestMap.get(symbol);
        CurrencyEntry foundEntry = entry;
        if (!bypass) {
            if (foundEntry == null) {
                return;
            }
            foundEntry = entry;
        }
        // Only a REQUESTED entry is updated, so a second response for an already resolved symbol
        // leaves its state and listeners alone.
        if (foundEntry.getState() == SymbolCurrency.CurrencyRequest.REQUESTED) {
            String currencyCode = currency;
            resolve: {
                if (!bypass) {
                    // A null code becomes UNKNOWN, which lets the next requestCurrency for this
                    // symbol start over.
                    if (currencyCode == null) {
                        entry.setState(SymbolCurrency.CurrencyRequest.UNKNOWN);
                        if (!bypass) {
                            break resolve;
                        }
                    }
                    currencyCode = currency;
                }
                // For example "gbx" gives GBX, "Gbp" gives GBP and "USD" gives OTHER.
                boolean matches = currencyCode.equalsIgnoreCase(GBX_CODE);
                if (!bypass) {
                    if (matches) {
                        entry.setState(SymbolCurrency.CurrencyRequest.GBX);
                        if (!bypass) {
                            break resolve;
                        }
                    }
                    matches = currency.equalsIgnoreCase(GBP_CODE);
                }
                if (matches) {
                    entry.setState(SymbolCurrency.CurrencyRequest.GBP);
                    if (bypass) {
                        entry.setState(SymbolCurrency.CurrencyRequest.OTHER);
                    }
                } else {
                    entry.setState(SymbolCurrency.CurrencyRequest.OTHER);
                }
            }
            Set requestSet = entry.getListeners();
            if (!bypass) {
                if (requestSet.size() <= 0) {
                    return;
                }
                requestSet = entry.getListeners();
            }
            // Listeners run while this cache's lock is held, so other threads calling the cache
            // wait until every listener has returned.
            for (DataListener listener : (Set<DataListener>) requestSet) {
                listener.setCurrency(entry.getState());
                if (bypass) {
                    return;
                }
                if (bypass) {
                    break;
                }
            }
            // Clearing means each listener is told once; a later requestCurrency on the resolved
            // entry returns the state directly instead.
            entry.getListeners().clear();
            return;
        }
    }
}

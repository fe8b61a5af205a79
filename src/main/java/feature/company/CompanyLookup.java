package feature.company;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract2;

import jutils.StringUtils;
import jutils.async.AsyncCallback;

/**
 * Finds the company of a contract, as its details name it, and remembers the companies found by
 * symbol and exchange, so a combination of a company's contracts can show that company too.
 */
public class CompanyLookup implements LookupContext {
    /**
     * Static, so every lookup shares what was found. Keys join symbol and exchange, e.g. symbol X
     * on exchange Y gives "X@Y".
     */
    private static final Map<String, CompanyInfo> KNOWN = new ConcurrentHashMap<>();

    /** Asks for the contract's details and hands the callback the company they name. */
    public void lookup(Contract2 contract, AsyncCallback callback) {
        // The caller's callback is wrapped, so a valid answer is remembered before the caller
        // hears it.
        StringUtils.post(new CompanyLoadTask(this, contract, new LookupRequest(contract, callback)));
    }

    /** The company found before for the symbol on the exchange; the empty info when none was. */
    public static CompanyInfo lookup(String symbol, String exchange) {
        CompanyInfo info = KNOWN.get(key(symbol, exchange));
        // Never null: when nothing was found for the pair, callers get CompanyInfo.EMPTY.
        return info != null ? info : CompanyInfo.EMPTY;
    }

    /** A failed request: logs why and hands the callback what is known of the contract's company. */
    public static void lookup(String error, Contract2 contract, AsyncCallback callback) {
        StringUtils.logWarning("Company lookup of " + contract + " failed: " + error);
        // The callback hears a company found earlier for the same symbol and exchange, or the
        // empty info.
        callback.onResult(lookup(contract.getSymbol(), contract.getExchange()));
    }

    static void remember(String symbol, String exchange, CompanyInfo info) {
        // A later info for the same symbol and exchange replaces the earlier one.
        KNOWN.put(key(symbol, exchange), info);
    }

    private static String key(String symbol, String exchange) {
        return StringUtils.notNull(symbol) + "@" + StringUtils.notNull(exchange);
    }
}

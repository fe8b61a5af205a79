package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * What the session knows of underlying symbols, by symbol (case ignored).
 */
public class SymbolDirectory {
    private final Map<String, SymbolInfo> symbols = new HashMap<String, SymbolInfo>();

    public synchronized void register(String symbol, SymbolInfo info) {
        // The symbol must not be null. Keys are upper-cased in the default locale, so "aapl" and
        // "AAPL" share one entry.
        symbols.put(symbol.toUpperCase(), info);
    }

    /** What is known of the symbol; null when nothing is. */
    public synchronized SymbolInfo lookup(String symbol) {
        // Uses the same upper-casing as register, so the case of the symbol does not matter.
        return symbol == null ? null : symbols.get(symbol.toUpperCase());
    }
}

package jccp;

import java.util.Currency;
import java.util.Set;
import java.util.TreeSet;

/**
 * The currencies orders can be entered in, by ISO code.
 */
public final class CurrencyRegistry {
    private CurrencyRegistry() { }

    /** The ISO 4217 codes the platform knows, in alphabetical order. */
    public static String[] getCurrencyCodes() {
        // The TreeSet drops duplicates and sorts the codes. The list depends on the runtime's
        // currency data.
        Set<String> codes = new TreeSet<String>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            codes.add(currency.getCurrencyCode());
        }
        // A new array is made on every call, so callers may change it.
        return codes.toArray(new String[codes.size()]);
    }
}

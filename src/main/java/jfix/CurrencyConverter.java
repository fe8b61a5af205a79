package jfix;

import java.util.HashMap;
import java.util.Map;

import jclient.FieldValue;

/**
 * Converts amounts between currencies through the exchange rates it was given, each the value of
 * one unit of the currency in the base currency.
 */
public class CurrencyConverter {
    /**
     * One converter is shared, which is why the rate methods are synchronized.
     */
    private static final CurrencyConverter INSTANCE = new CurrencyConverter();

    /**
     * Each rate is the value of one unit of the currency in the base currency.
     */
    private final Map<String, Double> rates = new HashMap<>();

    public static CurrencyConverter getInstance() {
        return INSTANCE;
    }

    public synchronized void setRate(String currency, double rateToBase) {
        rates.put(currency, Double.valueOf(rateToBase));
    }

    public synchronized Double getRate(String currency) {
        return rates.get(currency);
    }

    /**
     * @throws FieldValue when a rate of either currency is not known
     */
    public Double convert(String fromCurrency, double value, String toCurrency) {
        // The same currency returns the value unchanged, even with no rate known.
        if (fromCurrency.equals(toCurrency)) {
            return Double.valueOf(value);
        }
        Double from = getRate(fromCurrency);
        Double to = getRate(toCurrency);
        // A zero target rate would divide by zero and counts as unknown; the message names
        // fromCurrency only when its rate is missing.
        if (from == null || to == null || to.doubleValue() == 0) {
            throw new FieldValue("No exchange rate for " + (from == null ? fromCurrency : toCurrency));
        }
        // Example: 100 at a from-rate of 1.25 and a to-rate of 0.8 gives 100 * 1.25 / 0.8 =
        // 156.25.
        return Double.valueOf(value * from.doubleValue() / to.doubleValue());
    }
}

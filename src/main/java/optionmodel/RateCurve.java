package optionmodel;

import java.util.Map;
import java.util.TreeMap;

/**
 * An interest rate curve: the rate for each term, in days.
 */
public class RateCurve {

    /**
     * The TreeMap keeps terms sorted by days, and setting a term again replaces its rate.
     */
    private final Map<Integer, Double> rates = new TreeMap<Integer, Double>();

    public synchronized void setRate(int days, double rate) {
        rates.put(Integer.valueOf(days), Double.valueOf(rate));
    }

    /** True while the curve holds no rate. */
    public synchronized boolean isEmpty() {
        return rates.isEmpty();
    }
}

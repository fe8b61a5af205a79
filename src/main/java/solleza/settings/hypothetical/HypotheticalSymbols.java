package solleza.settings.hypothetical;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The symbols of the hypothetical (what-if) series the user made in the charts: their bars are
 * kept with the chart's own bar series and have no line series.
 */
public final class HypotheticalSymbols {

    /**
     * A concurrent set, so any thread can add, remove or test symbols without locking.
     */
    private static final Set<String> SYMBOLS = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private HypotheticalSymbols() {
    }

    public static void add(String symbol) {
        // Nulls are skipped, since a set backed by ConcurrentHashMap rejects null elements.
        if (symbol != null) {
            SYMBOLS.add(symbol);
        }
    }

    public static void remove(String symbol) {
        if (symbol != null) {
            SYMBOLS.remove(symbol);
        }
    }

    public static boolean contains(String symbol) {
        // Null is never contained.
        return symbol != null && SYMBOLS.contains(symbol);
    }
}

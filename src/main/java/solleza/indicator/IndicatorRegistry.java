package solleza.indicator;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The indicators known to the charts, by key: a chart series whose symbol is an indicator key
 * takes its bars from the indicator series rather than from the price bars.
 */
public final class IndicatorRegistry {

    /**
     * A concurrent map lets charts look up indicators while others register from another thread.
     */
    private static final Map<String, IndicatorDescriptor> INDICATORS = new ConcurrentHashMap<String, IndicatorDescriptor>();

    private IndicatorRegistry() {
    }

    public static void register(IndicatorDescriptor indicator) {
        // A second indicator with the same key replaces the first. A null key throws, since
        // ConcurrentHashMap takes no null keys.
        INDICATORS.put(indicator.getKey(), indicator);
    }

    public static void unregister(String key) {
        if (key != null) {
            INDICATORS.remove(key);
        }
    }

    /** Whether the symbol is the key of a known indicator. */
    public static boolean isIndicator(String symbol) {
        // Null is checked first because ConcurrentHashMap throws on a null key.
        return symbol != null && INDICATORS.containsKey(symbol);
    }

    /** The indicator of the key, or null. */
    public static IndicatorDescriptor get(String key) {
        return key == null ? null : INDICATORS.get(key);
    }

    public static Collection<IndicatorDescriptor> getIndicators() {
        // This is a live view: later register and unregister calls show through it.
        return INDICATORS.values();
    }
}

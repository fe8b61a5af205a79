package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The interest rate curves the option model prices with, by currency (or currency and index,
 * such as "USD-SOFR").
 */
public class InterestRateRegistry {

    private static final InterestRateRegistry INSTANCE = new InterestRateRegistry();

    /**
     * The concurrent map lets curves be set and read from different threads without locking.
     */
    private final Map<String, RateCurve> curves = new ConcurrentHashMap<String, RateCurve>();

    public static InterestRateRegistry getInstance() {
        return INSTANCE;
    }

    /** The curve of the key; null until rates for it arrived. */
    public RateCurve getCurve(String key) {
        // A null key is checked here because ConcurrentHashMap.get throws on null.
        return key == null ? null : curves.get(key);
    }

    /** Takes the curve of the key, replacing the one held. */
    public void setCurve(String key, RateCurve curve) {
        // A null key or curve throws NullPointerException, because ConcurrentHashMap takes no
        // nulls.
        curves.put(key, curve);
    }
}

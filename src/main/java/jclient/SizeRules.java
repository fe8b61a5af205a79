package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The size increments the user set for contracts (by symbol, security type and exchange), by which
 * the size hotkeys step an order's size.
 */
public class SizeRules {

    /** The size increment of a contract; Integer.MAX_VALUE when none is set. */
    public static final class SizeRule {
        private final int increment;

        public SizeRule(int increment) {
            this.increment = increment;
        }

        public int getIncrement() {
            return increment;
        }
    }

    /**
     * One shared rule for every unset contract, so lookup never returns null.
     */
    private static final SizeRule NONE = new SizeRule(Integer.MAX_VALUE);

    private final Map<String, SizeRule> rules = new ConcurrentHashMap<String, SizeRule>();

    public void put(String symbol, jfix.SecurityType secType, String exchange, int increment) {
        // A later put for the same contract replaces the earlier increment.
        rules.put(key(symbol, secType, exchange), new SizeRule(increment));
    }

    /** The rule of the contract; one without an increment when none is set. */
    public SizeRule lookup(String symbol, jfix.SecurityType secType, String exchange) {
        SizeRule rule = rules.get(key(symbol, secType, exchange));
        return rule != null ? rule : NONE;
    }

    private static String key(String symbol, jfix.SecurityType secType, String exchange) {
        // Nulls become "null" in the key, e.g. symbol ABC with no type on exchange X gives
        // "ABC|null|X". A "|" inside a symbol can make two contracts share a key.
        return symbol + "|" + secType + "|" + exchange;
    }
}

package jclient;

/**
 * Returned by {@link AppContext#marketRules()}.
 */
public class MarketRules {

    // "symbol@exchange" -> rule
    private final java.util.Map<String, jmarketrules.MarketRuleContext> bySymbol = new java.util.concurrent.ConcurrentHashMap<String, jmarketrules.MarketRuleContext>();

    /** The market rule of the symbol on the exchange; null when none is known. */
    public jmarketrules.MarketRuleContext ruleFor(String symbol, String exchange) {
        // The key is built as in setRuleFor, e.g. ("ABC", "XYZ") gives "ABC@XYZ"; a null exchange
        // gives "ABC@null".
        return symbol == null ? null : bySymbol.get(symbol + "@" + exchange);
    }

    public void setRuleFor(String symbol, String exchange, jmarketrules.MarketRuleContext rule) {
        // ConcurrentHashMap rejects a null rule with a NullPointerException.
        bySymbol.put(symbol + "@" + exchange, rule);
    }

    /** The market rule kept under the key "symbol@exchange"; null when none is known. */
    public jmarketrules.MarketRuleContext findRule(String key) {
        // The key has to be built the same way, symbol, "@", exchange.
        return key == null ? null : bySymbol.get(key);
    }

    /** The market rule kept for a symbol on the exchange; the default rule while none is known. */
    public jmarketrules.MarketRuleContext getRule(String exchange) {
        // ConcurrentHashMap has no set order, so with several symbols on one exchange it is not
        // fixed which rule comes back.
        for (java.util.Map.Entry<String, jmarketrules.MarketRuleContext> entry : bySymbol.entrySet()) {
            if (entry.getKey().endsWith("@" + exchange)) {
                return entry.getValue();
            }
        }
        return jmarketrules.MarketRuleContext.DEFAULT;
    }

    /**
     * Rules by server id, separate from the symbol map above.
     */
    private final java.util.Map<Integer, jmarketrules.MarketRuleContext> rules = new java.util.concurrent.ConcurrentHashMap<Integer, jmarketrules.MarketRuleContext>();

    /** The market rule of the id; the default rule while the id is unknown. */
    public jmarketrules.MarketRuleContext getRule(int id) {
        jmarketrules.MarketRuleContext rule = rules.get(id);
        return rule != null ? rule : jmarketrules.MarketRuleContext.DEFAULT;
    }

    /** Keeps the market rule of the id, as the server sent it. */
    public void setRule(int id, jmarketrules.MarketRuleContext rule) {
        // A null rule throws NullPointerException; a later rule for the same id replaces the
        // earlier one.
        rules.put(id, rule);
    }
}

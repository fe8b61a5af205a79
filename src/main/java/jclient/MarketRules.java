package jclient;

/**
 * Returned by {@link AppContext#marketRules()}.
 */
public class MarketRules {

    private final java.util.Map<Integer, jmarketrules.MarketRuleContext> rules = new java.util.concurrent.ConcurrentHashMap<Integer, jmarketrules.MarketRuleContext>();

    /** The market rule of the id; the default rule while the id is unknown. */
    public jmarketrules.MarketRuleContext getRule(int id) {
        jmarketrules.MarketRuleContext rule = rules.get(id);
        return rule != null ? rule : jmarketrules.MarketRuleContext.DEFAULT;
    }

    /** Keeps the market rule of the id, as the server sent it. */
    public void setRule(int id, jmarketrules.MarketRuleContext rule) {
        rules.put(id, rule);
    }
}

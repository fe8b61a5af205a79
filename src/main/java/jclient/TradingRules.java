package jclient;

/**
 * The trading rules of a contract that order prices follow, such as its tick rule.
 */
public class TradingRules {

    private final Contract2 contract;

    public TradingRules(Contract2 contract) {
        this.contract = contract;
    }

    /** The rule that prices move in whole ticks of the contract. */
    public TickRule getTickRule() {
        // A null contract gives tick size 0, so the rule is inactive.
        return new TickRule(contract == null ? 0 : contract.getTickSize());
    }

    /** Prices move in whole ticks; active when the contract has a tick size. */
    public static class TickRule {

        private final double tickSize;

        TickRule(double tickSize) {
            this.tickSize = tickSize;
        }

        public boolean isActive() {
            // Double.MAX_VALUE counts as no tick size, as do zero and negatives.
            return tickSize > 0 && tickSize != Double.MAX_VALUE;
        }
    }
}

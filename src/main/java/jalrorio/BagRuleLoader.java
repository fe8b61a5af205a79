package jalrorio;

import jclient.AppContext;

import jmarketrules.MarketRuleContext;

import elrelin.Contract2;

/**
 * Loads the market rule of a combo (BAG): each leg's definition names a rule, and the bag keeps
 * the one with the coarsest minimum tick. Once every leg has answered, the load is finished.
 */
class BagRuleLoader {

    /** The bag being loaded: its contract and the market rule chosen so far. */
    static class Bag {
        private final Contract2 contract;
        /**
         * -1 means no rule chosen yet, and getMarketRule returns null while it stays negative.
         */
        private int ruleId = -1;

        Bag(Contract2 contract) {
            this.contract = contract;
        }

        /** The rule chosen so far; null before any. */
        MarketRuleContext getMarketRule() {
            // The rule is looked up in the application's rule set on every call, not kept here.
            return ruleId < 0 ? null : AppContext.getInstance().getMarketRules().getRule(ruleId);
        }

        void setMarketRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        int getMarketRuleId() {
            return ruleId;
        }

        boolean isStale() {
            // A bag without a contract is never stale.
            return contract != null && contract.isStale();
        }

        @Override
        public String toString() {
            return String.valueOf(contract);
        }
    }

    private final AppContext client;
    private final Bag bag;
    private final Runnable onFinished;
    private int pending;
    /**
     * replied is set by markReplied once any leg answers; finished is set only by finishQuery.
     */
    private boolean replied;
    private boolean finished;

    /**
     * @param legCount the number of leg definitions asked for
     * @param onFinished run once the last leg has answered; may be null
     */
    BagRuleLoader(AppContext client, Contract2 bagContract, int legCount, Runnable onFinished) {
        this.client = client;
        this.bag = new Bag(bagContract);
        this.pending = legCount;
        this.onFinished = onFinished;
    }

    /** The handler for the answer to one leg's definition request. */
    BagQueryHandler createHandler() {
        return new BagQueryHandler(this);
    }

    Bag getBag() {
        return bag;
    }

    boolean hasReplies() {
        return replied;
    }

    boolean isFinished() {
        return finished;
    }

    static void markReplied(BagRuleLoader loader) {
        loader.replied = true;
    }

    static AppContext getClient(BagRuleLoader loader) {
        return loader.client;
    }

    static Bag getBag(BagRuleLoader loader) {
        return loader.bag;
    }

    /** One answer fewer to wait for; the number still awaited. */
    static synchronized int decrementPending(BagRuleLoader loader) {
        // A static synchronized method, so it locks the class rather than the loader. It never
        // goes below 0: with legCount 2 the calls return 1, 0, then 0 again for any extra answer.
        return loader.pending > 0 ? --loader.pending : 0;
    }

    static void finishQuery(BagRuleLoader loader) {
        // finished is set before the callback runs, so the callback already sees isFinished true.
        loader.finished = true;
        if (loader.onFinished != null) {
            loader.onFinished.run();
        }
    }
}

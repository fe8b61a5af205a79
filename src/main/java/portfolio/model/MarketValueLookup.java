/*
 * Callback that resolves the currency pair for a non-base-currency position of an
 * InvestmentPlanModel, carrying that position's base-currency market value. On a reply for the
 * position's currency, the value is added to the model's per-conid amounts under the pair contract
 * and subtracted from the model's cash balance. A price request is then queued for the pair, and
 * the lookup leaves the pending searches. Every contract reply ends in tryFinish, while with DEBUG
 * off a failure for another currency returns without calling it.
 */
package portfolio.model;

import app.brabeto.FxPosition;

import jclient.Contract2;

import jutils.StringUtils;

class MarketValueLookup implements ResolveTarget {
    final FxPosition position;
    /**
     * Base-currency market value computed in addPriceForPosition.
     */
    final double amount;
    final InvestmentPlanModel owner;

    MarketValueLookup(final InvestmentPlanModel owner, final FxPosition position, final double amount) {
        this.owner = owner;
        this.position = position;
        this.amount = amount;
    }

    
    public void onContractResponse(final String currency, final Contract2 contract2) {
        final boolean debug = AppContext.DEBUG;
        
        InvestmentPlanModel.logFor(this.owner, " found %s %s %s", new Object[] { currency, this.position.getCurrency(), System.identityHashCode(this) });

        if (!AppContext.DEBUG) {
            if (StringUtils.isEqual(this.position.getCurrency(), currency)) {
                final Integer conid = contract2.getConid();
                if (!AppContext.DEBUG) {
                    // Adds to any amount already stored for the pair conid: 300 stored plus 200
                    // gives 500.
                    if (InvestmentPlanModel.pricesOf(this.owner).containsKey(conid)) {
                        InvestmentPlanModel.pricesOf(this.owner).put(conid, this.amount + (double) InvestmentPlanModel.pricesOf(this.owner).get(contract2.getConid()));
                        if (debug) {
                            InvestmentPlanModel.pricesOf(this.owner).put(conid, this.amount);
                        }
                    } else {
                        InvestmentPlanModel.pricesOf(this.owner).put(conid, this.amount);
                    }
                } else {
                    InvestmentPlanModel.pricesOf(this.owner).put(conid, Double.valueOf(this.amount));
                }

                InvestmentPlanModel.logFor(this.owner, "Cash adjust %s %s", new Object[] { InvestmentPlanModel.cashBalanceOf(this.owner), this.amount });
                // The same value is taken off cash: a cash balance of 1000 with an amount of 200
                // leaves 800.
                InvestmentPlanModel.subtractCash(this.owner, this.amount);
                InvestmentPlanModel.requestPrice(this.owner, contract2);
                // Leaving pendingSearches lets tryFinish go ahead once no other request or search
                // is outstanding.
                InvestmentPlanModel.pendingSearchesOf(this.owner).remove(this);
            }
        }

        this.owner.tryFinish();
    }

    public void onRequestFailed(final String currency) {
        boolean sameCurrency = StringUtils.isEqual(currency, this.position.getCurrency());
        if (!AppContext.DEBUG) {
            if (!sameCurrency) {
                return;
            }
            StringUtils.log(" failed to lookup crrency pair for " + currency);
            // A failure also removes the lookup, so completion does not wait on this pair.
            InvestmentPlanModel.pendingSearchesOf(this.owner).remove(this);
        }
        this.owner.tryFinish();
    }

    public String toString() {
        // The prefix plus identity hash matches the number logged with the "Search" message in
        // addPriceForPosition.
        return "MV" + System.identityHashCode(this);
    }
}

/*
 * Callback that resolves the currency pair for one foreign-currency cash balance of an
 * InvestmentPlanModel. When the reply is for this balance's currency, the pair contract is
 * subscribed, logged and stored by conid. The balance, converted to base currency, is then added
 * to the model's prices map under the pair's conid, a price request is queued for the pair, and
 * the lookup removes itself from the model's pending searches. A reply for any other currency only
 * leads to the final tryFinish call.
 */
package portfolio.model;

import jclient.Contract2;
import jclient.AuctionData;

import jutils.StringUtils;

class CurrencyPairLookup implements ResolveTarget {
    final jalrotor.PortfolioPosition pair;

    final InvestmentPlanModel owner;

    CurrencyPairLookup(InvestmentPlanModel owner, jalrotor.PortfolioPosition pair) {
        this.owner = owner;
        this.pair = pair;
    }

    
    public void onContractResponse(final String currency, final Contract2 contract2) {
        boolean debug = AppContext.DEBUG;

        if (StringUtils.isEqual(currency, pair.getCurrency())) {
            InvestmentPlanModel.portfolioSourceOf(owner).subscribe(contract2);

            // A pair contract just looked up may have no market data yet.
            final AuctionData auctionData = contract2.getAuctionData() != null ? contract2.getAuctionData() : new AuctionData();
            InvestmentPlanModel.logFor(owner, "Ec currency %s is %s mark=%s bid=%s ask=%s close=%s", new Object[] { currency, InvestmentPlanModel.contractDescription(contract2), auctionData.getMarkPrice(), auctionData.getBid(), auctionData.getAsk(), auctionData.getClose() });

            InvestmentPlanModel.contractsOf(owner).put(contract2.getConid(), contract2);

            // convertToBase turns the balance amount into the base currency, which is the unit the
            // prices map holds for each conid.
            final double converted = InvestmentPlanModel.getTradeEngine().convertToBase(pair.getAmount(), currency);
            final Integer conid = contract2.getConid();

            if (!debug) {
                // The map may already hold an amount for this conid from another lookup, so the
                // new amount is added to it: 100 already stored plus 50 converted gives 150.
                if (InvestmentPlanModel.pricesOf(owner).containsKey(conid)) {
                    InvestmentPlanModel.pricesOf(owner).put(conid, converted + (double) InvestmentPlanModel.pricesOf(owner).get(contract2.getConid()));
                    if (debug) {
                        InvestmentPlanModel.pricesOf(owner).put(conid, converted);
                    }
                } else {
                    InvestmentPlanModel.pricesOf(owner).put(conid, converted);
                }
            } else {
                InvestmentPlanModel.pricesOf(owner).put(conid, Double.valueOf(converted));
            }

            InvestmentPlanModel.requestPrice(owner, contract2);
            // Removing itself from pendingSearches lets tryFinish go ahead once no other request
            // or search is outstanding.
            InvestmentPlanModel.pendingSearchesOf(owner).remove(this);
        }

        owner.tryFinish();
    }

    public void onRequestFailed(final String currency) {
        boolean sameCurrency = StringUtils.isEqual(currency, pair.getCurrency());
        if (!AppContext.DEBUG) {
            if (!sameCurrency) {
                return;
            }
            // A failed lookup also leaves the pending list, so the model can still finish without
            // this pair's amount.
            StringUtils.log(" failed to lookup crrency pair for " + currency);
            InvestmentPlanModel.pendingSearchesOf(owner).remove(this);
        }
        owner.tryFinish();
    }

    public String toString() {
        // The prefix plus identity hash matches the number logged with the "Search" message in
        // addPosition.
        return "CP" + System.identityHashCode(this);
    }
}

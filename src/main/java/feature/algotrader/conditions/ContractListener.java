package feature.algotrader.conditions;

import jclient.AuctionData;

/**
 * Follows the market data of a price condition's contract: its last price is the price the
 * condition compares with the average.
 */
class ContractListener {

    final PriceConditionPanel panel;

    ContractListener(PriceConditionPanel panel, Object access) {
        this.panel = panel;
    }

    /** Takes the last price of the market data; no data, or no last price, shows none. */
    public void update(AuctionData data) {
        // Zero and NaN count as no last price, the same as missing data; Double.MAX_VALUE is the
        // marker the panel takes for none.
        double last = data == null ? Double.MAX_VALUE : data.getLastPrice();
        if (last == 0 || Double.isNaN(last)) {
            last = Double.MAX_VALUE;
        }
        PriceConditionPanel.accessSetStartPrice(panel, last);
    }
}

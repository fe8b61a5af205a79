package jalrorio;

import jclient.AuctionData;
import jclient.Contract2;

import ji18n.Language;

/**
 * The close price of a combo implied by its legs (the ICS close): each leg's close times its
 * ratio, bought legs added and sold legs taken off.
 */
public class ComboPricing {
    private final ComboLegs legs;

    public ComboPricing(ComboLegs legs) {
        this.legs = legs;
    }

    /** The implied close; Double.MAX_VALUE when a leg has no close. */
    public double getClosePrice() {
        // Having no legs gives no implied close, the same result as a leg that lacks one.
        if (legs == null || legs.size() == 0) {
            return Double.MAX_VALUE;
        }
        double total = 0;
        for (ComboLeg leg : legs) {
            Contract2 contract = leg.getContract();
            AuctionData md = contract == null ? null : contract.getMarketData();
            // One leg without a valid close leaves the sum without meaning, so the marker is
            // returned at once.
            if (md == null || !AuctionData.isValid(md.getClose())) {
                return Double.MAX_VALUE;
            }
            // Example: a bought leg with close 2.00 and ratio 1, and a sold leg with close 0.50
            // and ratio 2, give 2.00 - 1.00 = 1.00.
            double value = md.getClose() * leg.getRatio();
            total += leg.isSell() ? -value : value;
        }
        return total;
    }

    /** True when the close comes from the legs, which needs every leg's close. */
    public boolean isIcsClosePrice() {
        // Recomputes the whole sum on each call.
        return getClosePrice() != Double.MAX_VALUE;
    }

    /** "Close: 1.25" for the implied close of the legs; null when there is none. */
    public String getClosePriceTip(ComboLegs comboLegs) {
        // The same legs reuse this pricing; any other legs get a pricing of their own.
        double close = (comboLegs == legs ? this : new ComboPricing(comboLegs)).getClosePrice();
        return close == Double.MAX_VALUE ? null : Language.get("Close_Price") + ": " + AuctionData.format(close);
    }
}

package trader.action.rfq;

import jclient.Contract2;
import jclient.RequestKind;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jfix.SecurityType;

/**
 * Works out the hedge of a delta-neutral combo RFQ from its stock leg: the delta is the stock
 * leg's ratio per contract multiplier of the option legs, negative when the stock is bought
 * (it offsets a negative option delta), and the underlying price is its last known one.
 */
class DeltaNeutralBuilder {
    private final Contract2 contract;
    private final int underlyingConid;
    private final RequestKind requestKind;
    private final ComboLeg hedgeLeg;
    private double delta;
    /**
     * Double.MAX_VALUE stands for no known price until a last price is read.
     */
    private double underlyingPrice = Double.MAX_VALUE;

    DeltaNeutralBuilder(Contract2 order, int underlyingConid, RequestKind requestKind) {
        this.contract = order;
        this.underlyingConid = underlyingConid;
        this.requestKind = requestKind;
        ComboLegs legs = order.getComboLegs();
        this.hedgeLeg = legs != null ? legs.getDeltaNeutralLeg() : null;
        if (hedgeLeg == null) {
            // Without a delta-neutral leg the delta stays 0 and the price stays unknown.
            return;
        }
        // The first non-stock leg with a positive multiplier sets it; without one it stays 1.
        double multiplier = 1;
        for (ComboLeg leg : legs) {
            if (leg != hedgeLeg && leg.getSecType() != SecurityType.STOCK && leg.getMultiplier() > 0) {
                multiplier = leg.getMultiplier();
                break;
            }
        }
        // For example, a stock leg of ratio 50 with option legs of multiplier 100 gives 0.5. A
        // bought stock leg then gives delta -0.5, a sold one 0.5.
        double shares = hedgeLeg.getRatio() / multiplier;
        delta = hedgeLeg.isSell() ? shares : -shares;
        Contract2 underlying = hedgeLeg.getContract();
        // Without an underlying contract or a quote the price stays Double.MAX_VALUE.
        if (underlying != null && underlying.getQuote() != null) {
            underlyingPrice = underlying.getQuote().getLast();
        }
    }

    /** The contract the RFQ is placed on: the combo itself. */
    Contract2 getContract() {
        return contract;
    }

    ComboLeg getHedgeLeg() {
        return hedgeLeg;
    }

    /** The delta and underlying price of the hedge. */
    DeltaNeutralBuilder getHedgeInfo() {
        return this;
    }

    double getDelta() {
        return delta;
    }

    double getUnderlyingPrice() {
        return underlyingPrice;
    }

    int getUnderlyingConid() {
        return underlyingConid;
    }

    RequestKind getRequestKind() {
        return requestKind;
    }
}

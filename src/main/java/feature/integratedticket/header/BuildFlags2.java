package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's last price cell.
 */
class BuildFlags2 extends TickBase {
    final TicketHeaderPanel owner;

    BuildFlags2(TicketHeaderPanel owner, String name, String tooltipKey, int width) {
        // The width is the caller's, unlike the average price cell, which passes 0.
        super(name, tooltipKey, ResolveTarget.PRICE, width);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // The last price is returned as the contract's data gives it, with no check for a missing
        // price.
        return auctionData.getLastPrice();
    }
}

package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's position (shares) cell.
 */
class FundamentalsSubscriber extends TickBase {
    final TicketHeaderPanel owner;

    FundamentalsSubscriber(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target) {
        super(name, tooltipKey, target, 0);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // Without a position, or with a null one, this gives Double.MAX_VALUE, the base class's
        // "no value", so the cell shows nothing.
        return auctionData.getPosition() != null && auctionData.getPosition().hasPosition() ? auctionData.getPosition().getQuantity() : Double.MAX_VALUE;
    }
}

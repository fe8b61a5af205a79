package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's day's low cell.
 */
class OrderListener extends TickBase {
    final TicketHeaderPanel owner;

    OrderListener(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target, int width) {
        super(name, tooltipKey, target, width);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // The format comes from the target given to the constructor; an invalid low leaves the
        // cell empty.
        return auctionData.getLow();
    }
}

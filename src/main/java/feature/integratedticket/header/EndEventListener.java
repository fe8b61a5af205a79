package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's volume cell.
 */
class EndEventListener extends TickBase {
    final TicketHeaderPanel owner;

    EndEventListener(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target, int width) {
        super(name, tooltipKey, target, width);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // The format comes from the target given to the constructor; an invalid volume leaves the
        // cell empty.
        return auctionData.getVolume();
    }
}

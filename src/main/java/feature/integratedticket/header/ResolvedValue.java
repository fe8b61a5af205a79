package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's VWAP cell.
 */
class ResolvedValue extends TickBase {
    final TicketHeaderPanel owner;

    ResolvedValue(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target) {
        super(name, tooltipKey, target, 0);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // The format comes from the target given to the constructor; an invalid VWAP leaves the
        // cell empty.
        return auctionData.getVwapValue();
    }
}

package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's ask price cell.
 */
class HistoryRequest extends TickBase {
    final TicketHeaderPanel owner;

    HistoryRequest(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target, int width) {
        super(name, tooltipKey, target, width);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // The format comes from the target given to the constructor; an invalid ask leaves the
        // cell empty.
        return auctionData.getAsk();
    }
}

package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's day's high cell.
 */
class FieldValue extends TickBase {
    final TicketHeaderPanel owner;

    FieldValue(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target, int width) {
        super(name, tooltipKey, target, width);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // The format comes from the target given to the constructor; an invalid high leaves the
        // cell empty.
        return auctionData.getHigh();
    }
}

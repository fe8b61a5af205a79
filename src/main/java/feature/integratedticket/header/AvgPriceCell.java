package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's average price of the position cell.
 */
class AvgPriceCell extends TickBase {
    final TicketHeaderPanel owner;

    AvgPriceCell(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target) {
        super(name, tooltipKey, target, 0);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // Double.MAX_VALUE is returned when there is no position or the position is empty, instead
        // of an average cost.
        return auctionData.getPosition() != null && auctionData.getPosition().hasPosition() ? auctionData.getPosition().getAvgCost() : Double.MAX_VALUE;
    }
}

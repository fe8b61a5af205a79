package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's close price cell.
 */
class TabGroup extends TickBase {
    final TicketHeaderPanel owner;

    TabGroup(TicketHeaderPanel owner, String name, String tooltipKey, int width) {
        // The close always uses price formatting; unlike the other cells, its constructor takes no
        // format.
        super(name, tooltipKey, ResolveTarget.PRICE, width);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        return auctionData.getClosePrice();
    }
}

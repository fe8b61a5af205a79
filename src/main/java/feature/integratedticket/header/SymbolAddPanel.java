package feature.integratedticket.header;

import jclient.AuctionData;

/**
 * The header's ask size cell.
 */
class SymbolAddPanel extends TickBase {
    final TicketHeaderPanel owner;

    SymbolAddPanel(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target, int width) {
        super(name, tooltipKey, target, width);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        // The format comes from the target given to the constructor; an invalid ask size leaves
        // the cell empty.
        return auctionData.getAskSize();
    }
}

package feature.integratedticket.header;

import java.awt.Color;

import jclient.AuctionData;
import jclient.Position;

/**
 * The header's P&L cell: the unrealized P&L of the position at the last price, green when
 * positive and red when negative.
 */
class PlCell extends TickBase {
    final TicketHeaderPanel owner;

    PlCell(TicketHeaderPanel owner, String name, String tooltipKey, ResolveTarget target) {
        super(name, tooltipKey, target, 0);
        this.owner = owner;
    }

    @Override
    protected double value(AuctionData auctionData) {
        Position position = auctionData.getPosition();
        double last = auctionData.getLastPrice();
        if (position == null || !position.hasPosition() || !AuctionData.isValid(last)
                || !AuctionData.isValid(position.getAvgCost())) {
            // Any missing input empties the cell rather than showing a P&L built on a bad price or
            // cost.
            return Double.MAX_VALUE;
        }
        // Example: 100 shares at an average cost of 50.00 with a last price of 52.00 give 200.00;
        // a quantity of -100 gives -200.00.
        return (last - position.getAvgCost()) * position.getQuantity();
    }

    @Override
    protected boolean updateDisplay(AuctionData auctionData) {
        // update reaches this only once hasData has passed, so pnl is valid here and the colour
        // never comes from a missing value.
        double pnl = value(auctionData);
        // A P&L of exactly zero gets no colour of its own, so refresh shows it in the panel's
        // foreground.
        setColor(pnl > 0.0 ? TicketHeaderPanel.UP_COLOR : pnl < 0.0 ? Color.red : null);
        return updateText(pnl);
    }
}

package trader.permticket.flowline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the ticket panel outside the cells ends the cell edit in progress.
 */
class PanelMouseListener extends MouseAdapter {

    final OrderTicketTablePanel owner;

    PanelMouseListener(OrderTicketTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Acts on the press, not the click, so the edit ends before any drag or release outside
        // the cells.
        owner.removeEditor();
    }
}

package feature.integratedticket.header;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Fills the symbol list again from the quote configuration each time it opens, keeping the
 * symbol shown.
 */
class Connection implements PopupMenuListener {
    final TicketHeaderPanel owner;

    Connection(TicketHeaderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Filled again on every opening, so changes to the quote configuration show; passing the
        // current name keeps it selected.
        owner.populateSymbols(owner.instrumentName);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}

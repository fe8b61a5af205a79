/*
 * Runnable scheduled by showTicket to finish sizing the ticket's window, with the embedded view's
 * layout unlocked on each exit path.
 */
package trader.permticket;

import jclient.Contract2;

import trader.tab.TradeWindow;

/**
 * Finishes showing the ticket's window once its content is known.
 */
class ShowTicketTask implements Runnable {

    final TradeWindow window;
    final PersistentOrderTicketPanel ticket;

    ShowTicketTask(PersistentOrderTicketPanel ticket, TradeWindow window) {
        this.ticket = ticket;
        this.window = window;
    }

    @Override
    public void run() {
        boolean modeFlag = PermTicketUtil.modeFlag;
        // With the flag clear, an active tab state in tab mode only unlocks. Otherwise the layout
        // is locked, then an unassigned contract packs the window and an assigned one fits it to
        // the default size. With the flag set, the window is packed without locking.
        if (!modeFlag) {
            if (ticket.getTabState().isActive()
                    && PersistentOrderTicketPanel.tabMode()) {
                ticket.embedView.unlockLayout();
                return;
            }
            ticket.embedView.lockLayout();
        }
        final Contract2 branch = ticket.getEmbedPanel().getContract();
        if (!modeFlag) {
            if (!Contract2.isAssigned(branch)) {
                ticket.packWindow(window);
                ticket.embedView.unlockLayout();
                return;
            }
            ticket.fitBounds(window);
        }

        if (modeFlag) {
            ticket.packWindow(window);
        }

        ticket.embedView.unlockLayout();
    }

}

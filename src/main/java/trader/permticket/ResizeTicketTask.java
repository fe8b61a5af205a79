/*
 * Runnable queued by the panel's scheduleResize that picks the ticket window's size: the shared
 * default size when a contract is assigned, or when the tab state is active in tab mode; otherwise
 * the packed size. Either way, the frame is animated from its old bounds to the new ones.
 */
package trader.permticket;

import java.awt.Rectangle;

import jclient.Contract2;

import veldaren.plaf.LookAndFeelChecker;
import veldaren.wintab.TabState;

import trader.tab.TradeWindow;

/**
 * Resizes the ticket's window, either to the default ticket size or to its packed size.
 */
class ResizeTicketTask implements Runnable {

    final PersistentOrderTicketPanel ticket;

    ResizeTicketTask(PersistentOrderTicketPanel ticket) {
        this.ticket = ticket;
    }

    @Override
    public void run() {
        boolean modeFlag = PermTicketUtil.modeFlag;
        final TradeWindow frame =
                PersistentOrderTicketPanel.application().getWindowManager()
                        .getTicketWindows().getWindow(ticket.windowId());

        // With the flag clear, an assigned contract fits the window and stops. Otherwise
        // fitToDefault becomes the tab state's active flag, and if that and tab mode both hold,
        // the window is fitted and the tab state committed. Any other case resets the tab state
        // and packs.
        boolean fitToDefault = Contract2.isAssigned(ticket.getEmbedPanel().getContract());

        TabState tabState;
        pack: {
            if (!modeFlag) {
                if (fitToDefault) {
                    ticket.fitBounds(frame);
                    if (!modeFlag) {
                        return;
                    }
                }
                tabState = ticket.getTabState();
                if (modeFlag) {
                    break pack;
                }
                fitToDefault = tabState.isActive();
            }
            // With the flag set, an assigned contract in tab mode is fitted and committed, and the
            // window is still reset and packed afterwards.
            if (fitToDefault && PersistentOrderTicketPanel.tabMode()) {
                ticket.fitBounds(frame);
                ticket.getTabState().commit();
                if (!modeFlag) {
                    return;
                }
            }
            tabState = ticket.getTabState();
        }
        tabState.reset();
        // Bounds are read before and after packing so that the change can be animated from the old
        // size.
        final Rectangle initialBounds = frame.getBounds();
        ticket.packWindow(frame);
        final Rectangle finalBounds = frame.getBounds();
        LookAndFeelChecker.getInstance().animateBounds(initialBounds, finalBounds, frame);
    }
}

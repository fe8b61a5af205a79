/*
 * Listener on the embedded ticket that turns its events into controller and panel actions, such as
 * window refreshes and delayed resizes.
 */
package trader.permticket;

import veldaren.wintab.TabEvent;
import veldaren.wintab.TabListener;

import trader.permticket.embed.TicketEvent;

/**
 * Reacts to the events of the embedded ticket.
 */
class TicketTabListener implements TabListener {

    TicketTabListener(PersistentOrderTicketController ctrl) {
        this.controller = ctrl;
    }

    final PersistentOrderTicketController controller;

    @Override
    public void onTabEvent(TabEvent evt) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        // Every event is cast to TicketEvent, so only ticket events may reach this listener.
        TicketEvent ticketEvent = (TicketEvent) evt;
        resize: {
            // With the flag clear, CONTRACT_UPDATED refreshes the selection and the window and
            // then schedules a resize, RESIZE_COMPONENT only schedules a resize, REFRESH_WINDOW
            // only refreshes the window, and other types are ignored. With the flag set, each
            // event schedules a resize and then refreshes the window.
            if (!modeFlag) {
                switch (ticketEvent.getType()) {

                    case CONTRACT_UPDATED:
                        controller.onModelContractUpdated();
                        break resize;

                    case RESIZE_COMPONENT:
                        break resize;

                    case REFRESH_WINDOW:
                        controller.refreshWindow();
                        return;

                    default:
                        return;
                }
            }
            if (!modeFlag) {
                return;
            }
        }
        PersistentOrderTicketPanel ticketPanel = (PersistentOrderTicketPanel) controller
                .getWindow();
        ticketPanel.scheduleResize();
        if (!modeFlag) {
            return;
        }
        controller.refreshWindow();
    }

}

/*
 * Runnable that replaces the portfolio's calendar dialog and starts loading events for the given
 * items. It cancels any open dialog, builds a new CompanyCalendarTask panel and a
 * CompanyEventDialog placed at 100,100 and sized to the panel's preferred size, shows the dialog,
 * and then stores the request made for the items over the panel's selected range as the
 * portfolio's pending request.
 */
package feature.company;

import java.awt.Point;
import java.util.List;

import jclient.WindowManager;

import pelbetec.selection.Context;

import trader.common.tag.ActionTag;

class OpenCalendarTask implements Runnable {
    final FlowGuard portfolio;
    final ActionTag callback;
    final List items;

    OpenCalendarTask(FlowGuard portfolio, ActionTag callback, List items) {
        this.portfolio = portfolio;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        // The dialog is read twice here; if the old one is open it is cancelled before a new panel
        // and dialog take its place.
        if (FlowGuard.dialogOf(this.portfolio) != null) {
            FlowGuard.dialogOf(this.portfolio).onCancel();
        }

        FlowGuard.setCalendarPanel(this.portfolio, new CompanyCalendarTask(this, Context.COMPANY_CALENDAR, null, FlowGuard.eventSourceOf(this.portfolio), null));
        FlowGuard.setDialog(this.portfolio, new CompanyEventDialog(this.portfolio, WindowManager.getMainWindow(), FlowGuard.calendarPanelOf(this.portfolio),
                new Point(100, 100), false));
        FlowGuard.dialogOf(this.portfolio).setProposedSize(FlowGuard.calendarPanelOf(this.portfolio).getPreferredSize());
        FlowGuard.dialogOf(this.portfolio).setResizable(true);

        FlowGuard.dialogOf(this.portfolio).setVisible(true);
        // This comes last because it reads the selected range of the panel just created.
        FlowGuard.setPendingRequest(this.portfolio, this.portfolio.requestEvents(this.items,
                FlowGuard.listenerOf(this.portfolio), FlowGuard.calendarPanelOf(this.portfolio).getSelectedRange()));
    }
}

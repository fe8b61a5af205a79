package feature.company;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import jutils.StringUtils;

import trader.common.tag.ActionTag;

/**
 * Switch of the company-data code paths, kept with the project's other guard flags: while it is
 * 0 the normal paths run.
 * <p>
 * An instance shows the company events of a set of contracts, such as the portfolio's positions:
 * one calendar dialog at a time, whose events it requests for the range picked there.
 */
public class FlowGuard {
    /**
     * Static, so one value governs every instance.
     */
    public static int mode;

    private CompanyEventDialog dialog;
    private CompanyCalendarTask calendarPanel;
    private Object pendingRequest;
    /**
     * Events go to the current calendar panel on the event thread; when no panel is set, they are
     * dropped.
     */
    private final CompanyEventsCallback listener = new CompanyEventsCallback() {
        public void onSuccess(List events) {
            // Read once into a local, so the task posted later uses the panel set when the events
            // came, even if the field changes.
            CompanyCalendarTask panel = calendarPanel;
            if (panel != null) {
                StringUtils.invokeLater(() -> panel.setEvents(events));
            }
        }

        public void onError() {
            // An error shows as an empty list, clearing the panel instead of leaving the old
            // events.
            onSuccess(new ArrayList());
        }
    };

    static AppContext client() {
        return AppContext.getInstance();
    }

    /** Opens the calendar dialog of the contracts (given by their keys) on the event thread. */
    static void openEvents(FlowGuard guard, List contractKeys, ActionTag tag) {
        // The dialog is opened later on the event thread, so callers on any thread may use this.
        StringUtils.invokeLater(new OpenCalendarTask(guard, tag, contractKeys));
    }

    /**
     * Asks for the events of the contracts in the next days; the listener hears them. There is no
     * company events server in this client (a stand-in answer): the request finds no events.
     */
    Object requestEvents(List contractKeys, CompanyEventsCallback callback, int days) {
        // A copy of the keys, so the returned request does not change with the caller's list.
        List request = new ArrayList(contractKeys);
        // The callback always hears an empty list later on the event thread, never during this
        // call.
        StringUtils.invokeLater(() -> callback.onSuccess(new ArrayList()));
        return request;
    }

    static CompanyEventDialog dialogOf(FlowGuard guard) {
        return guard.dialog;
    }

    static void setDialog(FlowGuard guard, CompanyEventDialog dialog) {
        guard.dialog = dialog;
    }

    static CompanyCalendarTask calendarPanelOf(FlowGuard guard) {
        return guard.calendarPanel;
    }

    static void setCalendarPanel(FlowGuard guard, CompanyCalendarTask panel) {
        guard.calendarPanel = panel;
    }

    /** What the calendar panel asks for events again when its range changes: the guard itself. */
    static FlowGuard eventSourceOf(FlowGuard guard) {
        return guard;
    }

    static CompanyEventsCallback listenerOf(FlowGuard guard) {
        return guard.listener;
    }

    static void setPendingRequest(FlowGuard guard, Object request) {
        guard.pendingRequest = request;
    }
}

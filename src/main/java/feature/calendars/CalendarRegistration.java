package feature.calendars;

import jclient.Contract2;

import jutils.StringUtils;

import feature.calendars.content.SecDefCallback;

/**
 * The answer for a calendar opened with a symbol: the calendar's search shows the symbol of the
 * contract found.
 */
class CalendarRegistration implements SecDefCallback {
    final CalendarFactory factory;
    final CalendarContext context;

    CalendarRegistration(CalendarFactory factory, CalendarContext context) {
        this.factory = factory;
        this.context = context;
    }

    /**
     * A null contract leaves the search unchanged.
     */
    public void onSecDef(Contract2 contract) {
        if (contract == null) {
            return;
        }
        // getComponent makes the panel if it does not exist yet.
        CalendarPanel.accessSearchFilter(context.getComponent()).setText(contract.getSymbol(), true);
    }

    /**
     * A failed lookup is only logged; the search stays as it was.
     */
    public void onError(String error) {
        StringUtils.logWarning("Calendar symbol not resolved: " + error);
    }
}

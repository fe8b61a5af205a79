package feature.calendars;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.HotkeyException;

import trader.common.tag.ActionTags;

/**
 * Opens the street events calendar on today's corporate earnings; without the subscription the base action offers it.
 */
public class ShowCorporateEarningsAction extends ShowStreetCalendarAction {

    public ShowCorporateEarningsAction() {
        super(ActionTags.CORPORATE_EARNINGS);
    }

    @Override
    protected StreetCalendarDefaultContent getDefaultContent() {
        return StreetCalendarDefaultContent.CORPORATE_EARNINGS;
    }

    @Override
    public void perform(AppContext appContext, Component parent) throws HotkeyException {
        // With the subscription the calendar opens directly on earnings; otherwise the base
        // action's handling runs.
        if (isRseEnabled()) {
            appContext.getFeatures().getCalendars().showCalendar(getDefaultContent());
        } else {
            super.perform(appContext, parent);
        }
    }
}

package feature.calendars;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.HotkeyException;

import trader.common.tag.ActionTags;

/**
 * Opens the street events calendar on today's economic events; without the subscription the base action offers it.
 */
public class ShowEconomicEventsCalendarAction extends ShowStreetCalendarAction {

    public ShowEconomicEventsCalendarAction() {
        super(ActionTags.ECONOMIC_EVENTS);
    }

    @Override
    protected StreetCalendarDefaultContent getDefaultContent() {
        return StreetCalendarDefaultContent.ECONOMICS_EVENT;
    }

    @Override
    public void perform(AppContext appContext, Component parent) throws HotkeyException {
        // With the subscription the calendar opens directly on economic events; otherwise the base
        // action's handling runs.
        if (isRseEnabled()) {
            appContext.getFeatures().getCalendars().showCalendar(getDefaultContent());
        } else {
            super.perform(appContext, parent);
        }
    }
}

package feature.calendars.ui;

import javax.swing.JButton;
import javax.swing.JToolBar;

import jclient.AppContext;

import ji18n.Language;

import feature.calendars.CalendarDefaults;
import feature.calendars.NavContext;
import feature.calendars.StreetCalendarDefaultContent;
import feature.calendars.StreetCalendarFacade;
import feature.calendars.StreetCalendarModel;

/**
 * The settings of a calendar tab: a toolbar that moves the calendar to today or the previous
 * business day, and the defaults applied to its model.
 */
public class CalendarSettings {
    private final StreetCalendarModel model;
    private final JToolBar toolbar = new JToolBar();

    public CalendarSettings(StreetCalendarModel model) {
        this.model = model;
        // A fixed toolbar: it cannot be dragged out of the tab.
        toolbar.setFloatable(false);
        JButton today = new JButton(Language.get("Today"));
        // The current date is read at each click, not when the button is made, so it follows the
        // trading day.
        today.addActionListener(e -> model.refresh(currentDate(), StreetCalendarFacade.Period.TODAY));
        JButton previous = new JButton(Language.get("Previous_business_day"));
        previous.addActionListener(e -> model.refresh(currentDate(), StreetCalendarFacade.Period.PREVIOUS_BUSINESS_DAY));
        toolbar.add(today);
        toolbar.add(previous);
    }

    private static String currentDate() {
        return AppContext.getInstance().getSession().getTradingCalendar().getCurrentDate();
    }

    public JToolBar getToolbar() {
        return toolbar;
    }

    /** Shows the default content's type and period, in the current region. */
    public void applyDefaultContent(StreetCalendarDefaultContent content) {
        NavContext current = model.getNavContext();
        // The region already shown is kept; the content's own region is used only while no context
        // is set.
        model.applyNavContext(new NavContext(content.getType(), content.getPeriod(),
                current == null ? content.getRegion() : current.getRegion()), false);
    }

    public void applyDefaults(CalendarDefaults defaults) {
        model.applyNavContext(new NavContext(defaults.getType(), defaults.getPeriod(), defaults.getRegion()), false);
    }

    public void dispose() {
        // Empties the toolbar only; the model is left as it is.
        toolbar.removeAll();
    }
}

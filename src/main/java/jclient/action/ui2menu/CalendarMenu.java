package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import veldaren.FeatureMenu;

/**
 * The Calendar menu. The feature selector tags its items with the features they belong to.
 */
public class CalendarMenu extends FeatureMenu {
    private final JMenuItem companyCalendarItem;
    private final JMenuItem eventCalendarItem;

    public CalendarMenu() {
        // The title is fixed text.
        super("Calendar");
        // JMenu.add returns the item it was given, so each field is the item shown; Company
        // Calendar comes first.
        companyCalendarItem = add(new JMenuItem("Company Calendar"));
        eventCalendarItem = add(new JMenuItem("Event Calendar"));
    }

    public JMenuItem getCompanyCalendarItem() {
        return companyCalendarItem;
    }

    public JMenuItem getEventCalendarItem() {
        return eventCalendarItem;
    }
}

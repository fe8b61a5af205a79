package jclient;

/**
 * Returned by {@link SessionFeatures#portfolioCalendar()}.
 */
public class PortfolioCalendar {

    private boolean replaced;
    private boolean hidden;

    public boolean isReplaced() {
        return replaced;
    }

    public void setReplaced(boolean replaced) {
        this.replaced = replaced;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Opens the earnings calendar. */
    public void open() {
        AppContext.getInstance().getFeatures().getCalendars()
                .showCalendar(feature.calendars.StreetCalendarDefaultContent.CORPORATE_EARNINGS);
    }

    /** Opens the earnings calendar in the window group the items were selected in. */
    public void show(pelbetec.selection.SelectionItem[] selection) {
        AppContext.getInstance().getFeatures().getCalendars().showCalendar(
                feature.calendars.StreetCalendarDefaultContent.CORPORATE_EARNINGS,
                pelbetec.selection.InputDefaults.getKey(selection).getGroup());
    }
}

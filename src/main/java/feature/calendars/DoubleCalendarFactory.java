/*
 * Builds paired calendar content that shows today's period next to the previous business day,
 * reusing content stored in settings under a DoubleCalendar key. Unlike the parent, it applies no
 * preset and registers the context only when new content had to be created.
 */
package feature.calendars;

import feature.calendars.content.CalendarPeriod;

import jclient.AppContext;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabContent;
import veldaren.wintab.grid.WintabGridContent;

import jutils.ArString;
import jutils.StringUtils;

public class DoubleCalendarFactory extends CalendarFactory {

    public static final String DOUBLE_CALENDAR_TYPE = "DoubleCalendar";

    @Override
    public String getCalendarType() {
        return DOUBLE_CALENDAR_TYPE;
    }

    /**
     * A separate instance helper, because the parent's getClient is private static and is not
     * visible here.
     */
    private AppContext getClient() {
        return AppContext.getInstance();
    }

    @Override
    public WintabContent createContent(ArString args, String id, IWintabConfigurationMap settings) {
        final String settingId = WintabGridContent.getSettingId(DOUBLE_CALENDAR_TYPE, id);
        Object o = settings.get(settingId);
        DoubleStreetCalendarContent calendarContent = null;
        // Set only when the stored content was absent or of the wrong class, so registerWindow
        // runs just for freshly created content.
        boolean addApplication = false;
        if (o instanceof DoubleStreetCalendarContent) {
            calendarContent = (DoubleStreetCalendarContent) o;
        } else if (o != null) {
            StringUtils.logError("Unexpected content class:" + o);
        }
        if (calendarContent == null) {
            calendarContent = new DoubleStreetCalendarContent();
            settings.put(settingId, calendarContent);
            addApplication = true;
        }
        CalendarPeriod period, yesterday;
        String today = getClient().getSession().getTradingCalendar().getCurrentDate();
        period = CalendarPeriod.findByDate(today);
        yesterday = CalendarPeriod.findPreviousBusinessDayByDate(today);
        // If either lookup fails, both periods fall back together. For example, a resolved today
        // with no previous business day still becomes TODAY plus YESTERDAY.
        if (period == null || yesterday == null) {
            StringUtils.logWarning("cannot resolve CalendarPeriod(s) yesterday=" + yesterday + ", today=" + period + " for date: " + today);
            period = CalendarPeriod.TODAY;
            yesterday = CalendarPeriod.YESTERDAY;
        }
        calendarContent.getTodayContent().setPeriod(period);
        calendarContent.getYesterdayContent().setPeriod(yesterday);
        ParentContext context = new ParentContext(calendarContent, WintabColorSchemaStyle.IBIS_BLACK);
        if (addApplication) {
            registerWindow(args, context);
        }
        return context;
    }
}

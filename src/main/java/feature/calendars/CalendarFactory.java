/*
 * Opens street calendar windows and builds calendar content for window tabs that are restored from
 * settings. showCalendar first looks for a window with the same calendar type and the same window
 * group and brings it to the front. If there is none and the tracker counts MAX_WINDOWS or more,
 * it points the tracker's chosen calendar at the new defaults instead of opening another window.
 * Otherwise it resolves the defaults to concrete content and opens a new window. createContent
 * restores or creates content stored under a per-id setting key, applies a preset and today's
 * period, and registers the context with a request handler that is shared per first argument.
 */
package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.TradeRecord;

import belvalio.IWintabConfigurationMap;
import belvalio.WindowGroup;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabContent;
import veldaren.wintab.grid.WintabGridContent;

import jutils.ArString;
import jutils.StringUtils;

import trader.common.ButtonPolicy;
import trader.common.WindowButtonManager;
import trader.common.factory.WindowContentFactory;
import trader.tab.TabInsertMode;
import trader.tab.TabItem;
import trader.tab.TradeWindow;
import trader.workspace.predefined.PredefinedRequest;

public class CalendarFactory implements WindowContentFactory {

    public static final String CALENDAR_TYPE = "Calendar";

    /**
     * Window cap: once the tracker counts five or more, showCalendar retargets an existing
     * calendar instead of opening another window.
     */
    private static final int MAX_WINDOWS = 5;

    /**
     * Maps the first window argument, which may be null, to the PredefinedRequest shared by every
     * context registered under that key; HashMap accepts the null key.
     */
    private final Map handlers = new HashMap();

    public String getCalendarType() {
        return CALENDAR_TYPE;
    }

    private static AppContext getClient() {
        return AppContext.getInstance();
    }

    public void showCalendar(CalendarDefaults defaults) {
        showCalendar(defaults, WindowGroup.GROUP_NONE);
    }

    public void showCalendar(CalendarDefaults defaults, WindowGroup wg) {
        // A match needs the same calendar type as the defaults and the identical WindowGroup
        // instance, so the same calendar in a different group opens its own window.
        TradeRecord tr = getClient().getWindowManager().getWindows().findWindow(new CalendarWindowMatcher(this, defaults, wg));
        if (tr != null) {
            tr.toFront();
        } else {
            // The tracker is passed as the filter so the search visits the open windows. The
            // findWindow result is ignored; only what the tracker records during that walk is read
            // afterwards.
            CalendarTabTracker tracker = new CalendarTabTracker(null);
            getClient().getWindowManager().getWindows().findWindow(tracker);
            // in case we have limited number of tabs
            int count = tracker.getChangeCount();
            if (count >= MAX_WINDOWS) {
                // Applies the requested defaults to the calendar the tracker picked, so an
                // existing calendar changes content instead of a new window opening.
                CalendarContext loaded = tracker.getBestCalendar().getContext();
                loaded.applyDefaults(defaults);
                TradeWindow window = tracker.getActiveTab();
                window.toFront();
            } else if (defaults instanceof StreetCalendarContent) {
                showContent((StreetCalendarContent) defaults, wg);
            } else if (defaults instanceof StreetCalendarDefaultContent) {
                showDefaultContent((StreetCalendarDefaultContent) defaults, wg);
            } else {
                StringUtils.logWarning("Unknown IStreetCalendarContent impl: " + defaults);
            }
        }
    }

    private void showDefaultContent(StreetCalendarDefaultContent defaults, WindowGroup wg) {
        StreetCalendarContent content = getClient().getFeatures().getStreetCalendarFacade().resolveContent(defaults);
        showContent(content, wg);
    }

    private void showContent(StreetCalendarContent content, WindowGroup wg) {
        // Windows opened from here use the DEFAULT color style, whereas createContent uses
        // IBIS_BLACK.
        CalendarContext context = new CalendarContext(content, WintabColorSchemaStyle.DEFAULT);
        CalendarPanel panel = context.getComponent();
        CalendarTabCallback tcb = new CalendarTabCallback(this, context, panel);
        TradeWindow tw = getClient().getWindowManager().openWindow(panel, tcb, null);
        // openWindow can return null, and in that case no buttons or group are set up.
        if (tw == null) {
            return;
        }
        configureTab(tw);
        // A null group leaves the window's group untouched; showCalendar(defaults) passes
        // GROUP_NONE, not null.
        if (wg != null) {
            tw.setWindowGroup(wg);
        }
    }

    /**
     * Loads content into an already open window rather than creating one. setActive(true) only
     * queues a refresh task, so subscription happens after this method returns.
     */
    public void openInTab(TradeWindow tw, StreetCalendarContent content) {
        CalendarContext context = new CalendarContext(content, WintabColorSchemaStyle.DEFAULT);
        context.getModel().setActive(true);
        tw.setTabItem((TabItem) context.getComponent(), TabInsertMode.DEFAULT);
        tw.setTitle(context.getComponent().getTitle());
        tw.refreshTab();
        context.getComponent().attachTab(tw);
        configureTab(tw);
    }

    /**
     * Shared by both open paths: installs the default and standard-policy buttons and clears the
     * status text.
     */
    private void configureTab(TradeWindow tw) {
        WindowButtonManager buttonManager = tw.getButtonManager();
        buttonManager.addDefaultButton();
        buttonManager.addPolicyButton(ButtonPolicy.STANDARD);
        buttonManager.installButton();
        tw.setStatus("");
    }

    public WintabContent createContent(ArString args, String id, IWintabConfigurationMap settings) {
        // The setting key is built from the calendar type and window id, so the same id under
        // DoubleCalendarFactory uses its own type.
        final String settingId = WintabGridContent.getSettingId(CALENDAR_TYPE, id);
        Object o = settings.get(settingId);
        StreetCalendarContent calendarContent = null;
        // A stored object of another class is logged and then replaced with fresh content under
        // the same key.
        if (o instanceof StreetCalendarContent) {
            calendarContent = (StreetCalendarContent) o;
        } else if (o != null) {
            StringUtils.logWarning("Unexpected content class:" + o);
        }
        if (calendarContent == null) {
            calendarContent = new StreetCalendarContent();
            settings.put(settingId, calendarContent);
        }
        // The preset is reapplied on every call, so the window id decides the calendar kind even
        // for stored content, and the region is always US. Other ids keep the stored or empty
        // content as it is.
        if (StringUtils.isEqual(id, "EconomicEventsCalendar")) {
            StreetCalendarDefaultContent.ECONOMICS_EVENT.applyToContent(calendarContent, CalendarRegion.US);
        } else if (StringUtils.isEqual(id, "EarningsCalendar")) {
            StreetCalendarDefaultContent.CORPORATE_EARNINGS.applyToContent(calendarContent, CalendarRegion.US);
        } else {
            StringUtils.logWarning("cannot resolve street calendar type for : " + id);
        }
        // The period is recomputed from the trading calendar's current date on every call; if no
        // period matches that date, TODAY is used.
        CalendarPeriod period = CalendarPeriod.findByDate(getClient().getSession().getTradingCalendar().getCurrentDate());
        if (period != null) {
            calendarContent.setPeriod(period);
        } else {
            StringUtils.logWarning("Cannot resolve CalendarPeriod for date " + getClient().getSession().getTradingCalendar().getCurrentDate());
            calendarContent.setPeriod(CalendarPeriod.TODAY);
        }
        CalendarContext context = new CalendarContext(calendarContent, WintabColorSchemaStyle.IBIS_BLACK);
        registerWindow(args, context);
        return context;
    }

    /**
     * Protected so the double-calendar subclass can register its own context the same way.
     */
    protected void registerWindow(ArString args, CalendarContext calendarContext) {
        final CalendarRegistration registration = new CalendarRegistration(this, calendarContext);
        // The key is the first argument, or null when args is null or empty; for example, args
        // {"X"} gives "X".
        final String key = args == null ? null : args.size() > 0 ? args.get(0) : null;
        PredefinedRequest handler = (PredefinedRequest) handlers.get(key);
        if (handler == null) {
            handler = new PredefinedRequest(key);
            handlers.put(key, handler);
        }
        // Each registration adds one more callback to the handler for that key, so several windows
        // with the same first argument share one request.
        handler.addCallback(new SecDefRequestHandler(this, key, registration));
    }

    static AppContext getClientStatic() {
        return getClient();
    }

}

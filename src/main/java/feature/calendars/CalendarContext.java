package feature.calendars;

import java.awt.Component;

import jclient.AppContext;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabContent;
import veldaren.wintab.WintabModel;
import veldaren.wintab.WintabModelListener;

import feature.calendars.ui.FilterState;

import trader.tab.TradeWindow;

/**
 * One calendar window's content: the stored calendar content, the model that loads what it shows,
 * the colour scheme it is drawn in, and the panel, made on first use.
 */
public class CalendarContext implements WintabContent, WintabModel {
    private final StreetCalendarContent content;
    private final WintabColorSchemaStyle scope;
    private final StreetCalendarModel model;
    private CalendarPanel component;

    public CalendarContext(StreetCalendarContent content, WintabColorSchemaStyle scope) {
        this.content = content;
        this.scope = scope;
        // The model is given this context while the constructor is still running.
        this.model = new StreetCalendarModel(this);
    }

    static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    static StreetCalendarModel modelOf(CalendarContext context) {
        return context.model;
    }

    /** The stored content the calendar started from. */
    public StreetCalendarContent getStreetContent() {
        return content;
    }

    /**
     * Returns the same content as getStreetContent.
     */
    public StreetCalendarContent getState() {
        return content;
    }

    /** The colour scheme the calendar is drawn in. */
    public WintabColorSchemaStyle getScope() {
        return scope;
    }

    public StreetCalendarModel getModel() {
        return model;
    }

    /**
     * Synchronized, so two callers cannot make two panels.
     */
    public synchronized CalendarPanel getComponent() {
        if (component == null) {
            component = new CalendarPanel(this);
        }
        return component;
    }

    /**
     * Asking for the view makes the panel if it has not been made yet.
     */
    public Component getWintabView() {
        return getComponent();
    }

    /** The window the calendar is shown in; null while it is not placed. */
    public TradeWindow getTradeWindow() {
        return component == null ? null : component.getFrame();
    }

    /** The filter boxes' first state, from the stored content. */
    public FilterState getFilterDefaults() {
        return new FilterState(content.isPortfolioFilter(), content.isMonitoredFilter(), content.isAllEventsFilter());
    }

    /** Shows the type, period and region of the defaults, and their filters once the tab is ready. */
    public void applyDefaults(CalendarDefaults defaults) {
        model.applyNavContext(new NavContext(defaults.getType(), defaults.getPeriod(), defaults.getRegion()), false);
        if (component != null && component.isTabReady()) {
            component.applyState(defaults);
        }
    }

    /**
     * Listeners are held by the model, not by this context.
     */
    public void addListener(WintabModelListener listener) {
        model.addListener(listener);
    }

    public void removeListener(WintabModelListener listener) {
        model.removeListener(listener);
    }
}

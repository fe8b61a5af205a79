package feature.activitymonitor;

import jclient.AppContext;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;

/**
 * The context of an activity monitor tab that the session opens: the main window owns it, it
 * shows one kind of activity, and it takes the session's monitor settings and hotkeys.
 */
public class ActivityMonitorContext implements OrderManager {
    private final AppContext session;
    private final ActivityMonitorModel model;
    private final ToolbarState toolbarState = new ToolbarState();

    public ActivityMonitorContext(AppContext session, ActivityMonitorContentType contentType) {
        this.session = session;
        // The model starts on the given kind, and the toolbar state starts shown.
        this.model = new ActivityMonitorModel(contentType);
    }

    public Object getOwner() {
        // Every monitor from this context is owned by the main window, whichever window asked for
        // it.
        return AppContext.getMainWindow();
    }

    public ActivityMonitorModel getModel() {
        return model;
    }

    public ActivityMonitorConfig getConfig() {
        // Read from the session on each call rather than held here.
        return session.getSettings().getTraderSettings().getActivityMonitorConfig();
    }

    public ToolbarState getToolbarState() {
        return toolbarState;
    }

    /** The monitor's hotkeys act as those of no trading window do. */
    public HotkeyHandler getHotkeyHandler() {
        // The default handler, not one tied to a trading window.
        return HotkeyHandler.DEFAULT;
    }

    public HotkeyMgr getHotkeyMgr() {
        return session.getSettings().getHotkeyMgr();
    }

    /** The monitor's settings are among the general settings. */
    public String getSettingsNode() {
        return null;
    }
}

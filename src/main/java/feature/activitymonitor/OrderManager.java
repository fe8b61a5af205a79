package feature.activitymonitor;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;

/**
 * The context of an activity monitor tab: its window owner, model, settings and hotkeys.
 */
public interface OrderManager {
    /**
     * Typed as Object; the session context returns the main window here.
     */
    Object getOwner();

    ActivityMonitorModel getModel();

    ActivityMonitorConfig getConfig();

    ToolbarState getToolbarState();

    HotkeyHandler getHotkeyHandler();

    HotkeyMgr getHotkeyMgr();

    /** The configuration node of the monitor's settings, or null for the general settings. */
    String getSettingsNode();
}

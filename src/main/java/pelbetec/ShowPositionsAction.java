package pelbetec;

import java.awt.Component;

import feature.activitymonitor.ActivityMonitorContentType;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that shows the portfolio in the activity monitor.
 */
public class ShowPositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    /**
     * Key under which this action is registered and looked up.
     */
    public static final String KEY = "Show_Positions";

    public ShowPositionsAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    /**
     * Without a hotkey handler in the source window the hotkey does nothing.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Always the portfolio view, whatever is selected.
            handler.showActivityMonitor(ActivityMonitorContentType.PORTFOLIO);
        }
    }
}

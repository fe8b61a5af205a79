/*
 * Locates a hotkey entry in the hotkeys configuration plugin. It starts by name through
 * scheduleLocate, and once the plugin is open it refreshes the hotkey panel's list and queries it
 * after a further delay.
 */
package feature.search.local.locator;

import feature.configure.ConfigContext;
import feature.configure.panels.custom.monitored_panels.HotkeyPanel;
import feature.configure.panels.generic.BasePanel;
import feature.search.SearchCallback;

import pelbetec.HotkeyEntry;
import pelbetec.HotkeyList;

import obtator.jutils.thread.DelayedTask;

/**
 *  热键定位器类
 */
public class HotkeyLocator extends ConfigPluginLocator {
    private final HotkeyEntry hotkeys;

    public HotkeyLocator(HotkeyEntry hotkeys) {
        this.hotkeys = hotkeys;
    }

    @Override
    public void locate(SearchCallback callback) {
        scheduleLocate("Hotkeys", callback);
    }

    @Override
    protected void locateInPlugin(SearchCallback callback, ConfigContext config) {
        BasePanel panel = client().configManager().dialog().currentPanel();
        if(panel instanceof HotkeyPanel) {
            HotkeyList list = ((HotkeyPanel)panel).getHotkeyList();
            list.refresh();
            // The list is refreshed first and queried 250 ms later by a BulkQuery holding this
            // locator, the list and the callback.
            DelayedTask.schedule(250, new BulkQuery(this, list, callback));
        } else {
            // Any other panel, including null, fails with the panel's string form in the message.
            callback.onFailure("Config panel not found:" + panel);
        }
    }

    static HotkeyEntry hotkeysOf(HotkeyLocator locator) {
        return locator.hotkeys;
    }
}

package cybezo.settings;

import cybezo.hotkey.ChartHotkeyMgr;

import pelbetec.HotkeyMgr;

/**
 * The settings of the Chart Trader panel under a chart: its display options and its hotkeys.
 */
public class ChartTraderConfig {

    /** The display options of the Chart Trader panel. */
    public static class Settings {
        private boolean extraRowEnabled;

        /** Whether the panel shows the extra row (of order fields) under the activity table. */
        public boolean isExtraRowEnabled() {
            return extraRowEnabled;
        }

        public void setExtraRowEnabled(boolean extraRowEnabled) {
            this.extraRowEnabled = extraRowEnabled;
        }
    }

    private final Settings settings = new Settings();
    private final HotkeyMgr hotkeyMgr = new ChartHotkeyMgr();

    public Settings getSettings() {
        return settings;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }
}

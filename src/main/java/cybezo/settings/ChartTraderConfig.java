package cybezo.settings;

import cybezo.hotkey.ChartHotkeyMgr;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;
import trader.order.WindowType;

/**
 * The settings of the Chart Trader panel under a chart: its display options and its hotkeys.
 */
public class ChartTraderConfig extends TraderConfig {

    /** The kind of the Chart Trader settings. */
    static final ConfigKind CHART_TRADER = new ChartTraderKind();

    /**
     * Private, so CHART_TRADER is the only instance made here.
     */
    private static final class ChartTraderKind extends ConfigKind {
        ChartTraderKind() {
            super("ChartTrader");
        }
    }

    public ChartTraderConfig() {
        super(CHART_TRADER, WindowType.CHART_TRADER);
    }


    /** The display options of the Chart Trader panel. */
    public static class Settings {
        /**
         * Off unless set.
         */
        private boolean extraRowEnabled;

        /** Whether the panel shows the extra row (of order fields) under the activity table. */
        public boolean isExtraRowEnabled() {
            return extraRowEnabled;
        }

        public void setExtraRowEnabled(boolean extraRowEnabled) {
            this.extraRowEnabled = extraRowEnabled;
        }
    }

    /**
     * Final: getSettings always returns this object, so changes to it go straight into this
     * config.
     */
    private final Settings settings = new Settings();
    /**
     * One manager per config, made with the config.
     */
    private final HotkeyMgr hotkeyMgr = new ChartHotkeyMgr();

    public Settings getSettings() {
        return settings;
    }

    /** The chart's hotkeys, with their defaults and fixed keys from first use. */
    @Override
    public HotkeyMgr getHotkeyMgr() {
        // Prepared on first use only; once it has a context, later calls return it as it is.
        if (hotkeyMgr.getContext() == null) {
            hotkeyMgr.prepare(jclient.AppContext.getInstance());
        }
        return hotkeyMgr;
    }
}

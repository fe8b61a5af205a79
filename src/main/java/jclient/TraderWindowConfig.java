package jclient;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/** The configuration of the main trading window: its layouts, hotkeys and buttons. */
public class TraderWindowConfig extends TraderConfig {

    public TraderWindowConfig() {
        // The main kind and main window type fix which configuration this is.
        super(ConfigKind.MAIN, ExecTableColumnCollection.WinType.MAIN_WIN);
    }

    /** The layout of the window's market data rows. */
    public jcolumn.Layout getTickerLayout() {
        // Read from the layout kind on every call, not stored in this config.
        return jcolumn.LayoutKind.DEFAULT_KIND.getLayout();
    }

    /** The layout of the window's order entry rows. */
    public jcolumn.Layout getOrderLayout() {
        return jcolumn.LayoutKind.ORDER_ENTRY_KIND.getLayout();
    }
}

package jclient;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/** The configuration of the main trading window: its layouts, hotkeys and buttons. */
public class TraderWindowConfig extends TraderConfig {

    public TraderWindowConfig() {
        super(ConfigKind.MAIN, ExecTableColumnCollection.WinType.MAIN_WIN);
    }
}

package jclient.popup;

import java.awt.Component;

import jclient.Instrument2;

import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;

/**
 * The context menu of a news row, for the instrument the news is about.
 */
public class NewsPopupMenu extends RowPopupMenu {
    private Instrument2 instrument;

    private NewsPopupMenu(HotkeyHandler hotkeyHandler) {
        super(hotkeyHandler);
    }

    /** A news menu for the component's news rows, in the given selection context. */
    public static NewsPopupMenu create(Component owner, HotkeyHandler hotkeyHandler, Context context) {
        // The only way to make one, as the constructor is private.
        return new NewsPopupMenu(hotkeyHandler);
    }

    public void setInstrument(Instrument2 instrument) {
        // A later call replaces the instrument; null is kept as given.
        this.instrument = instrument;
    }
}

package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * The hotkeys of the main trading window: a click on the ask buys, a click on the bid sells,
 * and Ctrl+H shows the hotkey popup.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {
    /**
     * Passed to HotkeyMgr as this window's key; OptionTraderHotkeyMgr passes a different one.
     */
    public static final String CONFIG_KEY = "MainWindow";

    public MainWinHotkeyMgr() {
        super(CONFIG_KEY);
    }

    @Override
    public void addDefaultHotkeys() {
        // The two defaults differ only in their last argument and their action.
        addHotkeyChecked(new Hotkey(1, 0, 5, new BuyAction()));
        addHotkeyChecked(new Hotkey(1, 0, 4, new SellAction()));
    }

    @Override
    public void registerHotkeys() {
        // Same key stroke and action as the popup entry in createPopupHotkeys.
        addHotkeyFor(KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class);
    }

    /** A row's popup offers the hotkey popup, as the FX trader's does. */
    @Override
    public void createPopupHotkeys() {
        addPopupHotkey(KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class);
    }
}

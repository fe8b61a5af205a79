/*
 * Hotkey manager for chart windows: default buy and sell hotkeys, plus fixed key bindings for the
 * hotkey popup, undo and redo, stepping through orders, moving an order's price, chart edit mode
 * and zooming out. Registration reads the shared AbstractHotkeyAction.reversed flag and may flip
 * AppFlags.toggled, which ChartEditHotkeyMgr reads, so the order in which the two managers
 * register affects both flags.
 */
package cybezo.hotkey;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.SellAction;
import pelbetec.ShowHotkeyPopup;

import trader.configuration.data.ConfigKeys;

import obtator.jutils.AppFlags;

public class ChartHotkeyMgr extends HotkeyMgr
{
    public ChartHotkeyMgr()
    {
        super( ConfigKeys.CHART );
    }
    
	@Override
	public void addDefaultHotkeys()
	{
	    addHotkeyChecked( new Hotkey( 1, 0, 5, new BuyAction() ));
	    addHotkeyChecked( new Hotkey( 1, 0, 4, new SellAction() ));	    
	}

	@Override
	public void registerHotkeys()
	{
        // Read before any binding is added; only this starting value decides whether
        // AppFlags.toggled is flipped at the end.
        boolean reversed = AbstractHotkeyAction.reversed;
	    addHotkeyFor( KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class );

        addHotkey( new Hotkey( KeyEvent.VK_Z, InputEvent.CTRL_MASK, new ChartUndoAction() ));
        addHotkey( new Hotkey( KeyEvent.VK_Y, InputEvent.CTRL_MASK, new ChartRedoAction() ));

	    addHotkey( new Hotkey( KeyEvent.VK_TAB, 0, new SelectNextOrderAction() ));
	    addHotkey( new Hotkey( KeyEvent.VK_TAB, InputEvent.SHIFT_MASK, new SelectPreviousOrderAction() ));

	    // Plain arrows build ChangeOrderPriceAction with 1 and -1; with Shift held they use 5 and
	    // -5.
	    addHotkey( new Hotkey( KeyEvent.VK_UP, 0, new ChangeOrderPriceAction( 1 )));
	    addHotkey( new Hotkey( KeyEvent.VK_DOWN, 0, new ChangeOrderPriceAction( -1 )));

	    addHotkey( new Hotkey( KeyEvent.VK_UP, InputEvent.SHIFT_MASK, new ChangeOrderPriceAction( 5 )));
	    addHotkey( new Hotkey( KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK, new ChangeOrderPriceAction( -5 )));

	    addHotkey( new Hotkey( KeyEvent.VK_ESCAPE, 0, new EnterChartEditModeAction() ));
	    addHotkey( new Hotkey( KeyEvent.VK_LEFT, InputEvent.ALT_MASK, new ZoomOutAction() ));
	    
        if (reversed)
        AppFlags.toggled = !AppFlags.toggled;
	}
}

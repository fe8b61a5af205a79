/*
 * Hotkey manager for the chart edit configuration: it has no default hotkeys and registers Ctrl+Z,
 * Ctrl+Y and Escape to undo, redo and chart edit mode actions.
 */
package cybezo.hotkey;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigKeys;

import obtator.jutils.AppFlags;

public class ChartEditHotkeyMgr extends HotkeyMgr
{
    public ChartEditHotkeyMgr()
    {
        super( ConfigKeys.CHART_EDIT );
    }
    
    @Override
    public void addDefaultHotkeys()
    {}
    
    @Override
    public void registerHotkeys()
    {
        // When AppFlags.toggled is set, the shared AbstractHotkeyAction.reversed is set to the
        // opposite of the value read here, so each such registration inverts it again.
        boolean reversed = AbstractHotkeyAction.reversed;
        addHotkey( new Hotkey( KeyEvent.VK_Z, InputEvent.CTRL_MASK, new ChartUndoAction() ));
        addHotkey( new Hotkey( KeyEvent.VK_Y, InputEvent.CTRL_MASK, new ChartRedoAction() ));
        
        addHotkey( new Hotkey( KeyEvent.VK_ESCAPE, 0, new EnterChartEditModeAction() ));        
        if (AppFlags.toggled)
        AbstractHotkeyAction.reversed = !reversed;
    }
}

package feature.spread;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

/**
 * Runs the hotkeys of a spread tab: in its window, with the spread trader's hotkeys and selection.
 */
class SpreadHotkeyHandler extends HotkeyHandler
{
   private final SpreadTab tab;

   SpreadHotkeyHandler( SpreadTab tab )
   {
      super( WindowType.SPREAD_TRADER );
      this.tab = tab;
   }

   @Override
   public JFrame getFrame()
   {
      // Hotkeys act on the tab's frame, not on a frame of this handler's own.
      return tab.getTab();
   }

   @Override
   public void refresh()
   {
      if( tab.getGui() != null )
         tab.getGui().repaintRows();
   }

   @Override
   public HotkeyMgr getHotkeyMgr()
   {
      // Null while the tab has no session.
      return tab.getApi() != null ? tab.getHotkeyMgr() : null;
   }

   @Override
   public Columns getColumns()
   {
      // Always null; this handler offers no columns.
      return null;
   }

   @Override
   public Context getSelectionContext()
   {
      return Context.SPREAD_TRADER;
   }

   @Override
   public Context getAlternateContext()
   {
      // The same context as the main one.
      return Context.SPREAD_TRADER;
   }
}

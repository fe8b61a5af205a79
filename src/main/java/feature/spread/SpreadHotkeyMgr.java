/*
 * Sets up the default hotkeys for spread windows. Buy and sell are always added, and
 * reverse-position on Ctrl+R is added unless the client is in read-only mode. Globally, Ctrl+H
 * shows the hotkey popup.
 */
package feature.spread;

import java.awt.event.KeyEvent;

import jclient.AppContext;

import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.ReversePositionAction;
import pelbetec.SellAction;
import pelbetec.ShowHotkeyPopup;

import trader.configuration.data.ConfigType;

public class SpreadHotkeyMgr extends HotkeyMgr 
{
   public SpreadHotkeyMgr()
   {
      super( ConfigType.SPREAD );
   }
  
   @Override
   public void createDefaultHotkeys()
   {
      addHotkey( new Hotkey( 1, 0, 5, new BuyAction() ) );
      addHotkey( new Hotkey( 1, 0, 4, new SellAction() ) );

      if (!SpreadBase.skipChecks)
      {
	      // In read-only mode the method returns before the Ctrl+R reverse-position hotkey is
	      // added, leaving only buy and sell.
	      if (AppContext.getInstance().isReadOnlyMode())
	      {
	         return;
	      }
      
	      addHotkey( new Hotkey( KeyEvent.VK_R, KeyEvent.CTRL_MASK, new ReversePositionAction() ) );
      }
   }


   @Override
   public void createGlobalHotkeys()
   {
      // Registered by action class rather than by instance, unlike the default hotkeys above.
      addActionHotkey( KeyEvent.VK_H, KeyEvent.CTRL_MASK, ShowHotkeyPopup.class );
   }
}

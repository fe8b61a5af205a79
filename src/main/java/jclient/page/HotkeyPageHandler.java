/*
 * Turns a hotkey event into a HotkeyAction for the frame's hotkey handler. With BranchFlags.flag
 * at 0, the handler's current target is cast to SlbTarget. If that target is active, the SLB
 * bulletin blink source takes the action and nothing is converted.
 */
package jclient.page;

import feature.bulletin.BulletinBlinkSourceType;
import trader.common.hotkey.HotkeyHandler;
import feature.slb.SlbTarget;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

//----------------------------------------------------------------------------
class HotkeyPageHandler extends BranchFlags {
	HotkeyPageHandler( ApplicationMode mode){
		super( mode);
	}	
    // ---------------------------------------------------------------------------
    public void handleHotkey(ActionEvent e, DepthPublisher toolbar) {
		int flag = BranchFlags.flag;
		
		HotkeyHandler hotkeyHandler = getFrame().getHotkeyHandler();
		Object src = hotkeyHandler.getTarget();
      	if ( flag == 0 ){
      		if ( ((SlbTarget)src).isActive() ) {
      			BulletinBlinkSourceType.SLB.onAction();
      			if ( flag == 0 ){
      				return;
      			}
      		}
      		// From here the event's own source, not the handler's target, is what gets converted.
      		src = e.getSource();
      	}

    	// convert to application specific action and set it in the hotkey handler
      	hotkeyHandler.handle( HotkeyAction.forSource( src));
    }
}

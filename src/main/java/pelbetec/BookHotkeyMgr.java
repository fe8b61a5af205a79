/*
 * Hotkey manager for the market depth book. It adds buy and sell defaults in two price modes and
 * binds Delete to cancel and Ctrl+H to the hotkey popup. After loading, it switches order hotkeys
 * with an absolute price to the market depth price.
 */
package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import jclient.PriceType;
import jclient.AppContext;

import jutils.StringUtils;

import trader.configuration.data.ConfigKeys;

public class BookHotkeyMgr extends HotkeyMgr
{
	public BookHotkeyMgr()
	{
		super( ConfigKeys.BOOK );
	}

	/**
	 * switches order hotkeys with an absolute price to the market depth price
	 */
	@Override
	public void prepare( AppContext c )
	{
		// Runs first so the hotkeys it loads exist before the loop below changes them; only
		// CreateOrderAction hotkeys with an ABSOLUTE price are touched, and each change is logged.
		super.prepare( c );
        
		for (int i = 0; i < getHotkeys().size(); i++)
		{
		    HotkeyAction action = getHotkeys().getHotkey( i ).getAction();
		    if (action instanceof CreateOrderAction)
		    {
		        CreateOrderAction cma = (CreateOrderAction) action;
		        if (cma.getPriceSettings().getPriceType() == PriceType.ABSOLUTE)
		        {
		            StringUtils.logInfo( "Repairing mkt depth hotkey price type");
		            cma.getPriceSettings().setPriceType( PriceType.MKT_DEPTH_PRICE );		            
		        }
		    }
		}
	}	

	@Override
	public void addDefaultHotkeys()
	{
	    BuyAction buyAction = new BuyAction();
	    addHotkeyChecked( new Hotkey( 1, 0,
	            5, buyAction ));
	    
	    SellAction sellAction = new SellAction();
	    addHotkeyChecked( new Hotkey( 1, 0,
	            4, sellAction ));
	    
	    // New instances are built so these two hotkeys do not share price settings with the first
	    // pair.
	    buyAction = new BuyAction();
	    buyAction.getPriceSettings().setPriceType( PriceType.MKT_DEPTH_PRICE);
	    addHotkeyChecked( new Hotkey( 1, 0,
	            33, buyAction ));
	    
	    sellAction = new SellAction();
	    sellAction.getPriceSettings().setPriceType( PriceType.MKT_DEPTH_PRICE);
	    addHotkeyChecked( new Hotkey( 1, 0,
	            32, sellAction ));	    
	}

	@Override
	public void registerHotkeys()
	{
	    if( flagValue == 0 )
	    {
	        // With flagValue zero, Delete is bound to CancelAction only while count() is below 3.
	        if( count() < 3 )
	        {
	            addHotkeyFor( KeyEvent.VK_DELETE, 0, CancelAction.class );        
	        }		
	    }    
	    
		addHotkeyFor( KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class );
	}
}

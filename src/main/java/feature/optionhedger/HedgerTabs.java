/*
 * Opens the combined rollover and write hedger window on a requested page. An existing RolloverTab
 * is reused and activated; otherwise a new trade window is created, both tabs are built into it
 * with layouts from the hedger settings and initialised, and their joint setup is deferred with
 * StringUtils.invokeLater. The page is then chosen by the requested type's ordinal.
 */
package feature.optionhedger;

import feature.optionhedger.rollover.RolloverTab;
import feature.optionhedger.write.WriteTab;

import java.awt.Dimension;

import jclient.AppContext;

import pelbetec.selection.SelectionSource;

import jutils.StringUtils;

import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

public class HedgerTabs
{
    public static void showTab( OptionHedgerUtilities.TabableType type, SelectionSource selector)
    {
    	TradeWindow tab = null;
        boolean gf = OptionColumnBase.guardFlag;
	    RolloverTab rt = getRolloverTab();
	    if ( !gf && rt == null) {
	        try {
	        	// New windows open at 1000 by 850.
	        	tab = AppContext.getInstance().getTabManager().createTab( 
		        	RolloverTab.class, new Dimension( 1000, 850));
	            if ( tab != null) {
	            	tab.setSelection( selector.getSelectionProvider());
	            }
	            WriteTab wt = new WriteTab( tab, 
		        	AppContext.getInstance().getSettings().getHedgerSettings().getWriteSettings().getLayout());
	            wt.init();
	            rt = new RolloverTab( tab, 
		        	AppContext.getInstance().getSettings().getHedgerSettings().getRolloverSettings().getLayout());
	            rt.init();
	            StringUtils.invokeLater( new TabSetup( wt, rt));
	        } catch ( TabCreationException ex) {
	        	// After a creation failure tab stays null, so no page is selected.
	        	StringUtils.showError( 
		        	AppContext.getInstance().getMainFrame(), ex.getText());
	        }
	    } else {
	    	tab = rt.getWindow();
	    	rt.activate();
	    }
	    if ( tab != null) {
	        // The window's page order must match the declaration order of
	        // OptionHedgerUtilities.TabableType.
	        tab.selectPage( tab.getPageAt( type.ordinal()));
	    }
	}
	
	public static RolloverTab getRolloverTab() 
	{ 
		return (RolloverTab) AppContext.getInstance().getTabManager().findTab( RolloverTab.class); 
	}
	
	public static WriteTab getWriteTab()       
	{ 
		return (WriteTab) AppContext.getInstance().getTabManager().findTab( WriteTab.class); 
	}
}

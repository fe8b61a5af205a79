/*
 * Main content for a completed-orders tab. Initialization is skipped entirely while the
 * application's controller is not launched. The page table is a CompletedOrdersTable built from a
 * layout chosen by the settings' layout name and passed through configureLayout.
 */
package jclient.page;

import jclient.AppContext;
import jclient.page.PageTable;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import belvalio.MainContent;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

//----------------------------------------------------------------------------
public class CompletedOrdersPageContent extends MainContent {
    @Override
    public void init(AppContext client, TradeWindow tabPanel) {
         //if controller is not launched
         if ( !getApp().getController().isLaunched() ) {
             return;
         }
         super.init(client, tabPanel);
    }

    @Override
    protected PageTable createPageTable() {
        CompletedOrdersTable ordersTable = new CompletedOrdersTable(buildLayout());
        // The table is registered through setPageTable before being returned to the caller.
        setPageTable(ordersTable);
        return ordersTable;
    }
    
    private Layout buildLayout() {
    	String configKey = getSettings().getLayoutName();
    	// With flag 0 the name "Default" is swapped for "CompletedOrders" before loading; when the
    	// flag is not 0, whatever name the settings hold is loaded unchanged.
    	Layout configLayout = null;
    	if (BranchFlags.flag == 0 ){
        	// a layout other than "Default" is loaded by its own name
    		 if( !configKey.equals( "Default")){
      			configLayout = LayoutKind.loadDefaultLayout( getSettings().getLayoutName());
      			}
    	  	 else{
      		
    		 //default table
    		 configKey = "CompletedOrders";
    		 configLayout = LayoutKind.loadDefaultLayout( configKey );
      		}
    	}else{configLayout = LayoutKind.loadDefaultLayout( configKey );}
    	
    	// configure the table settings
    	return configureLayout( configLayout);
    }
    
	@Override
	public void tabSelected(TabItem tabItem) {
		super.tabSelected(tabItem);
		if (tabItem.getContent() instanceof CompletedOrdersTable){
		}
	}
}

/*
 * Trading hotkey and selection action that sends an order request for the active trading page. It
 * looks up and resolves the page's data record, builds a request from that page's order book,
 * sends it, and stores the request id on the page.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.DataRecord;
import jclient.OrderRequest;
import jclient.PageKey;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionType;
import pelbetec.selection.SelectionUtils;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;
import trader.tab.TradingPage;

public class AskIBOrdersAction extends HotkeyAction implements SelectionAware
{
    public static final HotkeyActionFactory FACTORY =
        new HotkeyActionFactory( AskIBOrdersAction.class, ActionTags.ASK_IB_ORDERS );

    @Override
    public FeatureKey getKey()
    {
        return TradingFeatures.autohideAskIbOrders;
    }

    public AskIBOrdersAction()
    {
        super( ActionTags.ASK_IB_ORDERS, ApplicationMode.TRADING );
    }
    
    @Override
    public void execute( AppContext c, Component focused )
        throws HotkeyException
    {
        // Uses the active page, not the focused component or the selection. The PageKey built from
        // the page id and name is the record store lookup key, and its id is also the request id
        // saved on the tab afterwards.
        TradingPage tab = getClient().getActivePage();
        PageKey ar = new PageKey( tab.getPageId(), tab.getPageName() );
        DataRecord ic = getClient().getRecordStore().find(ar);
	    // The found record is replaced by the resolver's result, and that resolved record supplies
	    // the sender.
	    ic = getClient().getResolver().resolve( ic );

	    OrderRequest order = getClient().getRecordStore().getOrderBook( tab.getPageId() ).
	        createRequest( ar.id, ic );
	    
	    ic.getSender().send( order, 6 );
	    tab.setRequestId( ar.id );
    }
 
    public boolean isEnabledFor( SelectionContext c )
    {
        // Example: with flagValue zero a pending page gives false and any other page gives true.
        boolean enabled = c.getContext().isPendingPage();
        if( flagValue == 0 ) enabled = !enabled;
        return enabled;
    }

    public boolean isVisibleFor( SelectionContext c )
    {
        // With flagValue zero, visibility needs a connected client, an ORDER item and an
        // OPEN_ORDER item in the selection, checked in that order.
        int flag = flagValue;
        boolean visible = getClient().isConnected();
        if( flag == 0 )
        {
         if (!visible) return false;
         visible = SelectionUtils.containsType( c.getItems(), SelectionType.ORDER );
        }
        
        if( flag == 0 )
        {
         if (!visible) 
         return false;
         visible = SelectionUtils.containsType( c.getItems(), SelectionType.OPEN_ORDER );
        }
        
        return visible;
    }
}

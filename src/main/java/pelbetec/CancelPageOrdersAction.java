/*
 * Cancels orders on the current page, limited by the buy and sell flags from the base class. In a
 * blotter context it instead delegates to a shared blotter cancel, which ignores those flags and
 * asks for confirmation.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import ji18n.Language;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.PageSelectionHandler;
import pelbetec.selection.SelectionInfo;

import trader.common.tag.ActionTags;

public class CancelPageOrdersAction extends CancelActionBase 
	implements PageSelectionHandler {

	private static final long serialVersionUID = 1L;
	/**
	 * A single shared instance serves every page action for both execute and isApplicable.
	 */
	private static final CancelAllBlotterOrders blotterCancel = new CancelAllBlotterOrders();
	public static final String ACTION_NAME = "Cancel_Page_Orders";
	
	public CancelPageOrdersAction() {
		super(ACTION_NAME, ActionTags.CANCEL_PAGE_ORDERS, ApplicationMode.TRADING);
	}
	
	@Override
	public String getName() {
		String label;
		if (m_cancelBuys && m_cancelSells){
			label = ACTION_NAME;
		} else {
			label = m_cancelBuys? "Cancel_page_BUY_orders":
			"Cancel_page_SELL_orders";
		}
		return Language.get(label);
	}
	
	@Override
	public void execute(AppContext context, Component source){
		SelectionInfo selection = findSelection(source);
		// With no selection found, the page cancel is used, the same as for a non-blotter context.
		if (selection == null){
			context.getPage().cancelOrders(m_cancelBuys, m_cancelSells);
		} else if (selection.getContext().isBlotter()){
			blotterCancel.execute(context, source);
		} else {
			context.getPage().cancelOrders(m_cancelBuys, m_cancelSells);
		}
	}
	
	public boolean isApplicable(ChildRegistry registry){
		// In blotter contexts the action applies only when some blotter order is cancellable;
		// every other context always applies.
		if (registry.getContext().isBlotter()){
			return blotterCancel.isApplicable(registry);
		}
		return true;
	}
	
	public boolean isContextSupported(ChildRegistry registry){
		return true;
	}
	
}

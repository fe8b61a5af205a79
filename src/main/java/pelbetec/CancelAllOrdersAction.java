/*
 * Cancels all orders by finding the hotkey handler for the source component and letting it act on
 * its active locator. The buy and sell flags inherited from the base class choose which sides are
 * cancelled, and they also pick the localized name. isApplicable scans the order book
 * independently of the handler.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import jfix.FixOrderState;

import ji18n.Language;

import pelbetec.selection.AllOrdersSelectionHandler;
import pelbetec.selection.ChildRegistry;

import trader.action.HotkeyBindableAction;
import trader.common.ImageCatalog;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

public class CancelAllOrdersAction extends CancelActionBase implements AllOrdersSelectionHandler {

	private static final long serialVersionUID = 1L;
	public static final String ACTION_NAME = "Cancel_All_Orders";
	
	@Override
	public boolean hasSettingsPanel() {
		return true;
	}
	
	public CancelAllOrdersAction() {
		super(ACTION_NAME, ActionTags.CANCEL_ALL_ORDERS, ApplicationMode.TRADING);
	}
	
	@Override
	public String getName() {
		String label;
		// With only m_cancelBuys true the label is the BUY variant; with m_cancelBuys false the
		// SELL variant is used, even when m_cancelSells is also false.
		if (m_cancelBuys && m_cancelSells){
			label = ACTION_NAME;
		} else {
			label = m_cancelBuys? "Cancel_all_BUY_orders":
			"Cancel_all_SELL_orders";
		}
		return Language.get(label);
	}
	
	@Override
	public void execute(AppContext context, Component source){
		HotkeyHandler handler = findHotkeyHandler(source);
		// Without a handler the action only logs and cancels nothing.
		if (handler == null){
			jutils.StringUtils.logError("can't locate IHotkeyHandler implementer");
			return;
		}
		handler.applyToActiveLocator(source, m_cancelBuys, m_cancelSells);
		
	}
    
	/**
	 * Factory method to create a bindable action which cancels all orders
	 * @param mgr - the {@link HotkeyMgr} the action is bound to
	 * @return created bindable action
	 */
	public static HotkeyBindableAction createAction(HotkeyMgr mgr){
		// Each call builds a new action instance, so each binding keeps its own buy and sell
		// flags.
		return new HotkeyBindableAction(mgr, new CancelAllOrdersAction(), 
				ActionTags.CANCEL_ALL_ORDERS_MENU, ImageCatalog.CANCEL_ALL_ICON);
	}


	/**
	 * Uses the same state test as the blotter cancel, but requires isActive rather than a blotter
	 * order. It returns true at the first match and false for an empty book.
	 */
	public boolean isApplicable(ChildRegistry registry){
		Order[] orders = AppContext.instance().getOrderBook().getOrders();
		boolean isApplicable = false;
		for(Order order: orders){
			if (order.isActive() && ((order.getState().isWorking() && !order.isCancelRequested()) || 
				(!order.getState().isDone() &&  
				order.getState() != FixOrderState.PENDING_CANCEL))){
				isApplicable = true;
				break;
			}
		}
		return isApplicable; 
	}

	public boolean isContextSupported(ChildRegistry registry){
		return true;
	}
	
}

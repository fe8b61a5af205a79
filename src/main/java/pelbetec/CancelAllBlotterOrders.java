/*
 * Gathers every cancellable blotter order from the application's order book and hands them to the
 * order canceller under the blotter window type, after a confirmation prompt. Subclasses narrow
 * the behaviour by overriding isCancellable and isEnabledForUser. isApplicable reuses
 * isCancellable, so the hotkey is offered only when execute would find something to cancel.
 */
package pelbetec;

import java.awt.Component;
import java.util.ArrayList;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import jfix.FixOrderState;

import feature.messages.ConfirmationMessages;

import pelbetec.selection.AllOrdersSelectionHandler;
import pelbetec.selection.ChildRegistry;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.order.WindowType;

/**
 *  Cancels all cancellable blotter orders
 */
public class CancelAllBlotterOrders extends HotkeyAction implements AllOrdersSelectionHandler {
	
	private Order[] getOrders(){
		return AppContext.instance().getOrderBook().getOrders();
	}
	
	public CancelAllBlotterOrders() {
		super(ActionTags.CANCEL_ALL_ORDERS, ActionTags.CANCEL_ALL_ORDERS, ApplicationMode.TRADING);
	}
	
	/**
	 * Lets subclasses supply their own id and label while keeping the collect-then-cancel flow.
	 */
	protected CancelAllBlotterOrders(String id, ActionTag label, ApplicationMode mode){
		super(id, label, mode);
	}
	
	@Override
	public String getName() {
		return ActionTags.CANCEL_ALL_ORDERS.getText();
	}
	
	@Override
	public void execute(AppContext context, Component source){
		// get all blotter orders applicable for cancel
		Order[] allOrders = getOrders();
		ArrayList<Order> cancellableOrders = new ArrayList<Order>();
		for(Order order: allOrders){
			if (isCancellable(order))
				cancellableOrders.add(order);
		}
		// The size check comes first, so the confirmation prompt only appears when at least one
		// order qualifies; an empty list returns silently.
		if (cancellableOrders.size() <= 0 || !isEnabledForUser())
			return;
		Order[] activeOrders = cancellableOrders.toArray(new Order[cancellableOrders.size()]);
		AppContext.instance().getOrderCanceller().cancel(activeOrders, WindowType.BLOTTER);
	}
	
	/**
	 * A blotter order passes if it is working with no cancel requested, or if it is not done and
	 * not in PENDING_CANCEL. The second branch can admit an order that already has a cancel
	 * requested.
	 */
	protected boolean isCancellable(Order order){
		// allow only active order cancel
		return order.isBlotterOrder() && 
		    ((order.getState().isWorking() && !order.isCancelRequested()) ||  
			(!order.getState().isDone() && order.getState() != FixOrderState.PENDING_CANCEL));
	}
	
	protected boolean isEnabledForUser(){
		return ConfirmationMessages.CANCEL_PAGE_ORDERS.confirm();
	}
	
	/**
	 * Stops at the first cancellable order; an empty order book gives false.
	 */
	public boolean isApplicable(ChildRegistry registry){
		Order[] allOrders = getOrders();
		boolean isApplicable = false;
		for(Order order: allOrders){
			if (isCancellable(order)){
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

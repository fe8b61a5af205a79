package pelbetec;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Order;

import ji18n.Language;

import feature.messages.ConfirmationMessages;

import trader.common.tag.ActionTags;

/**
 * Class implements Cancel of my order in the blotter 
 */
public class CancelMyBlotterOrdersAction extends CancelAllBlotterOrders {
	
	/**
	 * Cancel my orders hotkey command name 
	 */
	public static final String ACTION_NAME = "Cancel_my_orders";
	
	/**
	 * Get formatted string for the action.
	 * Writer is responsible for correct localization
	 * 
	 * @return String - the action name for outside usage
	 */
	@Override
	public String getName() {
		return Language.get(ACTION_NAME);
	}
	
	public CancelMyBlotterOrdersAction() {
		super(ACTION_NAME, ActionTags.CANCEL_MY_ORDERS, ApplicationMode.TRADING);
	}
	
	@Override
	protected boolean isCancellable(Order order){
		// Narrows the blotter rule to orders whose user equals the logged-in user name.
		return super.isCancellable(order) && 
		  jutils.StringUtils.isEqual(order.getUser(), AppContext.instance().getUserName());
	}
	
	@Override
	protected boolean isEnabledForUser(){
		// Asks a separate confirmation from the one used to cancel all blotter orders.
		return ConfirmationMessages.CANCEL_MINE_ORDERS.confirm();
	}
	
}

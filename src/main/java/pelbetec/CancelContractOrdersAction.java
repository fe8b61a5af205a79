/*
 * Cancels the orders of the contract resolved from the current selection by delegating to
 * applyToSelection with the contract-orders target. The hotkey is offered in every context but
 * only applies when the registry's items match that target. describeOrders builds a display label
 * from the first item's contract symbol.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.ContractSelectionHandler;
import pelbetec.selection.ResolveTarget;
import pelbetec.selection.SelectionChecker;
import pelbetec.selection.SelectionItem;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

// Cancels the orders of the selected contract
public class CancelContractOrdersAction extends HotkeyAction 
	implements ContractSelectionHandler {

   private static final long serialVersionUID = 1L;
   public static final ActionTag TAG = ActionTags.CANCEL_CONTRACT_ORDERS;
   public static final String KEY = TAG.getKey();
   public static final HotkeyActionFactory ACTION = new HotkeyActionFactory(CancelContractOrdersAction.class, CancelContractOrdersAction.TAG);
   /**
    * One handler is held statically and passed to applyToSelection by every instance.
    */
   private static final ComponentOwner handler = new DynamicColorsListener(null);

	public CancelContractOrdersAction() {
		super(TAG, ActionTags.CANCEL_CONTRACT_ORDERS_LABEL, ApplicationMode.TRADING);
	}
	
	@Override
	public void execute(AppContext context, Component source){
		applyToSelection(source, handler, ResolveTarget.CONTRACT_ORDERS);
	}
	
	public boolean isApplicable(ChildRegistry registry) {
		// Checks all items of the registry, not only the selected ones.
		return SelectionChecker.matches(registry.getItems(), ResolveTarget.CONTRACT_ORDERS);
	}
	
	public boolean isContextSupported(ChildRegistry registry) {
		// this hotkey OK for any context
		return true;
	}
	
	/**
	 * The flag is ignored; the label is always the action name.
	 */
	public String getLabel(boolean c) {
		return getName();
	}
	
	public String describeOrders(SelectionItem[] items, Context context, boolean isValid){
		String label = null;
		int len = items.length;
		// Only the first item counts. For example, if it is an order on symbol XYZ, the label
		// becomes the cancel text followed by a space and XYZ.
		if (len > 0 && (items[0].isOrder() || items[0].isPosition())){
		    String symbol = items[0].getContract().getSymbol();
            if (jutils.StringUtils.isNotEmpty(symbol))
                label = ActionTags.CANCEL.getText() + " " + symbol;
		}
		// Falls back to the generic label for an empty array, a first item that is neither an
		// order nor a position, or an empty symbol.
		return label != null? label: ActionTags.CANCEL_CONTRACT_ORDERS_LABEL.getText();
	}
	
}

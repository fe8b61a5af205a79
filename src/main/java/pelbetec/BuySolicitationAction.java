package pelbetec;

import java.awt.Component;

import norrivio.attribs.cross.CrossTypeAttrib;

import jclient.AppContext;

import jfix.FixCrossType;

import feature.selector.TradingFeatures;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.ResolveTarget;
import pelbetec.selection.SelectionChecker;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

/**
 * Buy action that sends the order as a solicitation cross.
 */
public class BuySolicitationAction extends BuyAction implements PendingItem {
	
	public static final HotkeyActionFactory CROSS_ACTION = new HotkeyActionFactory(BuySolicitationAction.class, ActionTags.BUY_SOLICITATION);
	
	@Override
	public String getName() {
		return ActionTags.BUY_SOLICITATION.getText();
	}
	
	@Override
	public String getSelectionLabel(ChildRegistry registry) {
		return getName();
	}
	
	@Override
	public boolean isRegularOrder() {
		return false;
	}
	
	/**
	 * Method is invoked when action is triggered.
	 * Marks the order as a solicitation cross before executing the buy action.
	 */
	@Override
	public void execute(AppContext context, Component source) throws FlagBits {
		// Set the solicitation cross type first so the inherited buy sends the order as a cross.
		setCrossType();
		super.execute(context, source);
	}
	
	public void setCrossType(){
		CrossTypeAttrib.set(this.getOrderAttributes(), FixCrossType.SOLICITATION);		
	}

	@Override
	public boolean isApplicable(ChildRegistry registry) {
		// Same gate as facilitation: an order-creating context other than the blotter orders
		// panel, a selection matching solicitation orders, trading allowed and cross orders
		// enabled.
		Context ctx = registry.getContext();
		// cross hotkeys not applicable for BLotter orders panel
		// in case of correct context check the selected items
		// against the solicitation target
		if (ctx.canCreateOrders() && ctx != Context.BLOTTER_ORDERS_PANEL){
			if (SelectionChecker.matches(registry.getSelectedItems(), ResolveTarget.SOLICITATION_ORDERS))
				return AppContext.instance().isTradingAllowed() && 
					AppContext.instance().getFeatures().isEnabled(TradingFeatures.crossOrders);
		}
		return false;
	}
	
	@Override
	public boolean isContextSupported(ChildRegistry registry) {
		// Context support follows applicability, so the hotkey shows only where it can run.
		return isApplicable(registry);
	}
}

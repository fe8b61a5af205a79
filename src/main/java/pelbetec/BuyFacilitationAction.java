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
 *  class implements action on cross order - in case of cross
 *  order - it is Facilitation order. 
 */
public class BuyFacilitationAction extends BuyAction implements PendingItem {
	
	/**
	 * Factory that builds this action for the buy facilitation tag.
	 */
	public static final HotkeyActionFactory CROSS_ACTION = new HotkeyActionFactory(BuyFacilitationAction.class, ActionTags.BUY_FACILITATION);
	
	@Override
	public String getName() {
		// Series instruments get the plain facilitation label, others get the non-series variant.
		boolean isSeries = getInstrument().isSeries();
		return isSeries? ActionTags.BUY_FACILITATION.getText(): ActionTags.BUY_FACILITATION_NON_SERIES.getText();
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
	 * Marks the order as a facilitation cross before executing the buy action.
	 */
	@Override
	public void execute(AppContext context, Component source) throws FlagBits {
		// The cross type must be on the order attributes before the buy runs, so the order goes
		// out as a facilitation cross.
		setCrossType();
		super.execute(context, source);
	}
	
	public void setCrossType(){
		CrossTypeAttrib.set(this.getOrderAttributes(), FixCrossType.FACILITATION);		
	}

	@Override
	public boolean isApplicable(ChildRegistry registry) {
		// Applicable only where orders can be created, outside the blotter orders panel, when the
		// selection matches facilitation orders and trading and cross orders are both enabled.
		Context ctx = registry.getContext();
		// cross hotkeys not applicable for BLotter orders panel
		// in case of correct context check the selected items
		// against the facilitation target
		if (ctx.canCreateOrders() && ctx != Context.BLOTTER_ORDERS_PANEL){
			if (SelectionChecker.matches(registry.getSelectedItems(), ResolveTarget.FACILITATION_ORDERS))
				return AppContext.instance().isTradingAllowed() && 
					AppContext.instance().getFeatures().isEnabled(TradingFeatures.crossOrders);
		}
		return false;
	}
	
	@Override
	public boolean isContextSupported(ChildRegistry registry) {
		// Context support follows applicability, so the hotkey is hidden wherever it would not
		// apply.
		return isApplicable(registry);
	}
}

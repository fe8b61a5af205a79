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
 * Sell action that sends the order as a solicitation cross; the sell side of
 * BuySolicitationAction.
 */
public class SellSolicitationAction extends SellAction implements PendingItem {
	private static final long serialVersionUID = 1L;

	public static final HotkeyActionFactory CROSS_ACTION = new HotkeyActionFactory(SellSolicitationAction.class, ActionTags.SELL_SOLICITATION);

	@Override
	public String getName() {
		return ActionTags.SELL_SOLICITATION.getText();
	}

	@Override
	public String getSelectionLabel(ChildRegistry registry) {
		return getName();
	}

	@Override
	public boolean isRegularOrder() {
		// Not a regular order, as it is sent as a cross.
		return false;
	}

	/** Marks the order as a solicitation cross, then creates the sell order. */
	@Override
	public void execute(AppContext context, Component source) throws HotkeyException {
		// The cross type must be on the order attributes before the sell order is created, so the
		// order carries it.
		setCrossType();
		super.execute(context, source);
	}

	public void setCrossType() {
		CrossTypeAttrib.set(this.getOrderAttributes(), FixCrossType.SOLICITATION);
	}

	/** The same gate as BuySolicitationAction. */
	@Override
	public boolean isApplicable(ChildRegistry registry) {
		Context ctx = registry.getContext();
		// The blotter orders panel is left out even though it can create orders.
		if (ctx.canCreateOrders() && ctx != Context.BLOTTER_ORDERS_PANEL) {
			// Only a selection matching solicitation orders, with trading allowed and the cross
			// orders feature on, passes; every other case is false.
			if (SelectionChecker.matches(registry.getSelectedItems(), ResolveTarget.SOLICITATION_ORDERS))
				return AppContext.instance().isTradingAllowed()
					&& AppContext.instance().getFeatures().isEnabled(TradingFeatures.crossOrders);
		}
		return false;
	}

	@Override
	public boolean isContextSupported(ChildRegistry registry) {
		// Context support uses the same gate as applicability.
		return isApplicable(registry);
	}
}

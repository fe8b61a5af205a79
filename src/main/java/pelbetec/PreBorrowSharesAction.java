/*
 * Pre-borrows shares as a variant of the stock-borrow buy action. It opens an order ticket whose
 * kind is built from this action, and it reports bulk support and no use of the market price. The
 * action is enabled and visible only when SlbBuyAction.canOrder accepts the registry and the
 * focused row kinds include PRE_BORROW.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;
import jclient.AppContext;
import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

public class PreBorrowSharesAction extends SlbBuyAction
{
    public static final HotkeyActionFactory PRE_BORROW_ACTION =
            new HotkeyActionFactory(PreBorrowSharesAction.class,
                ActionTags.PRE_BORROW_SHARES);

    @Override
    public String getName()
    {
        return ActionTags.PRE_BORROW_SHARES.getText();
    }

    @Override
    public FeatureKey getSelectorType()
    {
        return TradingFeatures.autohidePreborrowShares;
    }

    @Override
    public boolean supportsBulk()
    {
        return true;
    }

    @Override
    public boolean usesMarketPrice()
    {
        return false;
    }

    @Override
    public void performAction(AppContext context, Component c) throws FlagBits
    {
        // The ticket kind is built from this instance, so it can query this action's overrides
        // such as supportsBulk and usesMarketPrice.
        openTicket(c, new OrderTicketKind(this));
    }

    @Override
    public boolean isEnabled(pelbetec.selection.ChildRegistry reg)
    {
        return SlbBuyAction.canOrder(reg) &&
                pelbetec.selection.InputDefaults.contains(reg.getFocusedKinds(),
                    pelbetec.selection.RowKind.PRE_BORROW);
    }

    @Override
    public boolean isVisible(pelbetec.selection.ChildRegistry reg)
    {
        // Visibility mirrors enablement, so the action is hidden rather than greyed out whenever
        // it cannot run.
        return isEnabled(reg);
    }
}

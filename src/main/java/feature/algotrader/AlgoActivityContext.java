/*
 * Adapts a ConditionContext to the ActivityContext contract so shared order code can run inside
 * the algo trader. The trader configuration comes straight from the owner, while order defaults,
 * trade filter and hotkey handler are read through ConditionContext's static accessors. It always
 * reports an embedded, non-standalone, non-preview activity with the default order origin.
 */
package feature.algotrader;

import jalrotor.PositionUtils;

import talrenex.TradeFilter;

import trader.common.activity.ActivityContext;
import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderDefaults;
import trader.common.order.OrderOrigin;
import trader.configuration.data.TraderConfig;

class AlgoActivityContext extends ActivityContext {
    final ConditionContext owner;

    AlgoActivityContext(ConditionContext context) {
        this.owner = context;
    }

    @Override
    public OrderOrigin getOrderOrigin() {
        return OrderOrigin.DEFAULT;
    }

    @Override
    public OrderDefaults getOrderDefaults() {
        return ConditionContext.getOrderDefaultsOf(owner);
    }

    @Override
    public TraderConfig getTraderConfig() {
        return owner.getTraderConfig();
    }

    @Override
    public TradeFilter getTradeFilter() {
        return ConditionContext.getTradeFilterOf(owner);
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return ConditionContext.getHotkeyHandlerOf(owner);
    }

    @Override
    public PositionUtils getPositionUtils() {
        // No position helper is offered here, so every caller of getPositionUtils receives null
        // from this context.
        return null;
    }

    @Override
    public boolean isStandalone() {
        return false;
    }

    @Override
    public boolean isEmbedded() {
        return true;
    }

    @Override
    public boolean isPreviewMode() {
        return false;
    }
}

package trader.common.activity;

import jalrotor.PositionUtils;

import talrenex.TradeFilter;

import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderDefaults;
import trader.common.order.OrderOrigin;
import trader.configuration.data.TraderConfig;

/**
 * What an activity panel works in: where its orders come from and start from, the settings and
 * filters it uses, and how it is shown.
 */
public abstract class ActivityContext {

    /**
     * Every member is abstract, with no defaults. isStandalone and isEmbedded are separate
     * answers; nothing here makes them opposites.
     */
    public abstract OrderOrigin getOrderOrigin();

    public abstract OrderDefaults getOrderDefaults();

    public abstract TraderConfig getTraderConfig();

    public abstract TradeFilter getTradeFilter();

    public abstract HotkeyHandler getHotkeyHandler();

    /** The position helper of the panel; null when it has none. */
    public abstract PositionUtils getPositionUtils();

    /** True when the panel has a window of its own. */
    public abstract boolean isStandalone();

    /** True when the panel sits inside another window. */
    public abstract boolean isEmbedded();

    /** True when the panel only previews its orders. */
    public abstract boolean isPreviewMode();
}

package trader.tab;

/**
 * Where content or a placed tab goes in its frame.
 */
public enum TabPlacement {
    /**
     * TradeWindow.setContent adds the page as its own tab for either value.
     */
    DEFAULT,
    CENTER
}

package feature.selector.menu;

/**
 * A popup menu that carries a quick-trade bar (buy, sell, quote details and the feature buttons)
 * for the contract it was opened on.
 */
public interface TradePopupOwner {
}

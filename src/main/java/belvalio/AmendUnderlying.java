package belvalio;

import feature.spread.SpreadBase;

import trader.tab.TradeWindow;

/**
 * A spread opened for an underlying symbol alone (none for an empty spread), in the given window
 * or, without one, in a new spread tab.
 */
class AmendUnderlying extends SpreadBase {

    AmendUnderlying(TradeWindow tab, String underlyingSymbol) {
        // The flavor is always OPEN_FOR_UNDERLYING, and no bear symbol is given.
        super(tab, underlyingSymbol, null, underlyingSymbol, SpreadFlavor.OPEN_FOR_UNDERLYING);
    }
}

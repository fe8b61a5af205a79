package feature.combo.arbitrage;

import elrelin.Contract2;

/**
 * Shows the combo of an arbitrage order once it is known, scaled to one unit of the first leg or
 * as the combo trades.
 */
public interface ChartOrder {

    /**
     * Called before the order is placed, with the contract and not its bag.
     */
    void showCombo(Contract2 combo, boolean scaled);
}

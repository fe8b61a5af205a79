package trader.order.entry.scale;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jclient.Contract2;

/**
 * The combo a scale order trades, as its leg sizes read it: the size step of the combo and copies
 * of its legs to edit.
 */
public class ScaleCombo {
    private final Contract2 contract;

    ScaleCombo(Contract2 contract) {
        this.contract = contract;
    }

    /** The combo's size step as a whole number of units; 1 when the contract has none. */
    public int getSizeIncrement() {
        double increment = contract == null ? 0 : contract.getSizeIncrement();
        // Below 1 or Double.MAX_VALUE gives 1; otherwise rounded, so 2.6 gives 3.
        return increment >= 1 && increment != Double.MAX_VALUE ? (int) Math.round(increment) : 1;
    }

    /** A copy of the combo's legs, made from them (its source), to edit without touching the combo. */
    public ComboLegs copyLegs() {
        ComboLegs legs = contract == null ? null : contract.getComboLegs();
        // Made even without a combo, with a null source and underlying, so callers always get an
        // object.
        ComboLegs copy = new ComboLegs(legs, legs == null ? null : legs.getUnderlying());
        if (legs != null) {
            for (ComboLeg leg : legs) {
                copy.addLeg(leg);
            }
        }
        return copy;
    }
}

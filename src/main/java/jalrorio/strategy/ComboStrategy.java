package jalrorio.strategy;

import jalrorio.ComboLegs;
import jalrorio.HedgeListener;

import elrelin.Contract2;

/**
 * What a combo is made for: it is told the combo's contract and legs once they are known, or why
 * the combo could not be made.
 */
public interface ComboStrategy {

    /** Takes the combo being made; the strategy hands it the hedge it works out. */
    void attach(HedgeListener combo);

    /** The combo's contract (or its underlying) and legs are known. */
    void update(Contract2 contract, ComboLegs legs);

    /** The combo could not be made. */
    void fail(String reason);
}

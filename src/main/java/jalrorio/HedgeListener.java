package jalrorio;

import elrelin.Contract2;

/**
 * Told the contract of a combo (with its hedge leg) once it is known; null when none came back.
 */
public interface HedgeListener {

    /**
     * The legs arrive together with the contract, the hedge leg among them.
     */
    void updateHedge(Contract2 contract, ComboLegs legs);
}

package jalrorio;

import jclient.Contract2;

/**
 * A row of a combo entry: one leg, with its contract once it is known.
 */
public class OrderRow {
    private final ComboLeg leg;

    public OrderRow(ComboLeg leg) {
        this.leg = leg;
    }

    public ComboLeg getLeg() {
        return leg;
    }

    /** The leg's contract; null while it is not known. */
    public Contract2 getContract() {
        // Null also when the row has no leg.
        return leg == null ? null : leg.getContract();
    }
}

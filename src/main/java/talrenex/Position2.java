package talrenex;

import jclient.Contract2;

/**
 * A position of one contract in an account, a group or a view over several accounts.
 */
public interface Position2 {
    int getConid();

    Contract2 getContract();

    double getPosition();

    double getCostBasis();

    /** The quantity held; for a single position, its position. */
    default double getQuantity() {
        return getPosition();
    }

    /** The long and short sides of the quantity held. */
    default PositionTotals getTotals() {
        return PositionTotals.of(getQuantity());
    }
}

package ixnorel;

import java.util.ArrayList;

/**
 * The legs of a combo order as the user entered them, in order.
 */
public class LegList extends ArrayList<Object> {
    private static final long serialVersionUID = 1L;

    /** The index of the leg of the contract id, or -1. */
    public int indexOfConId(int conId) {
        for (int i = 0; i < size(); i++) {
            Object leg = get(i);
            // Elements that are not ComboLegs are skipped; when a conid repeats, the first index
            // is returned.
            if (leg instanceof ComboLeg && ((ComboLeg) leg).getConId() == conId) {
                return i;
            }
        }
        return -1;
    }
}

package jclient;

import java.util.ArrayList;
import java.util.List;

import jalrorio.ComboLeg;

/**
 * Returned by {@link OrderItem#getLegs()}: the legs of a combo item, in order; none for a plain
 * one.
 */
public class ItemLegs {

    /**
     * Kept in the order added; get takes a position from 0 to count minus 1.
     */
    private final List<ComboLeg> legs = new ArrayList<ComboLeg>();

    public int count() {
        return legs.size();
    }

    public ComboLeg get(int index) {
        return legs.get(index);
    }

    public void add(ComboLeg leg) {
        legs.add(leg);
    }
}

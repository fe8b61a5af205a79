package jalrorio;

import java.util.AbstractList;
import java.util.List;

/**
 * The legs of a contract as a list, read by index as combo legs; a view over the contract's own
 * leg list, which may be null for a contract without legs.
 */
public class LegList extends AbstractList<ComboLeg> {
    private final List legs;

    public LegList(List legs) {
        this.legs = legs;
    }

    public ComboLeg get(int index) {
        return (ComboLeg) legs.get(index);
    }

    public ComboLeg getLeg(int index) {
        return get(index);
    }

    public int size() {
        return legs == null ? 0 : legs.size();
    }
}

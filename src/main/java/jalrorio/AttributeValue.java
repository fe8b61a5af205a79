package jalrorio;

import java.util.Comparator;

/**
 * Orders combo legs by strike, lowest first.
 */
class AttributeValue implements Comparator<ComboLeg> {
    public int compare(ComboLeg a, ComboLeg b) {
        // Double.compare puts NaN strikes after all others and -0.0 before 0.0.
        return Double.compare(a.getStrike(), b.getStrike());
    }
}

package jalrorio;

import java.util.Comparator;

/**
 * Orders combo legs by strike, then by right, so legs sharing a strike are paired in the same
 * order.
 */
class MouseControllerFactory implements Comparator<ComboLeg> {
    public int compare(ComboLeg a, ComboLeg b) {
        // Double.compare puts NaN strikes last and -0.0 before 0.0.
        int c = Double.compare(a.getStrike(), b.getStrike());
        // Equal strikes fall back to the right, compared by char value.
        return c != 0 ? c : Character.compare(a.getRight(), b.getRight());
    }
}

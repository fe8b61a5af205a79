package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The legs of a combo panel: how many there are to be, and the legs taken in so far, one row each.
 */
class LegStateModel extends JPanel {
    final BaseComboPanel owner;
    private final List legs = new ArrayList();
    private final List pendingLegs = new ArrayList();
    /**
     * Zero or below puts no limit on the legs taken in.
     */
    private int legCount;

    LegStateModel(BaseComboPanel owner) {
        this.owner = owner;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** Sets how many legs the combo is to have; with refresh, the rows are laid out again. */
    void setLegCount(int count, boolean refresh) {
        this.legCount = count;
        if (refresh) {
            rebuild();
        }
    }

    int getLegCount() {
        return legCount;
    }

    /** Offers a leg; it counts once the legs are applied. */
    void addLeg(LegQuote leg) {
        pendingLegs.add(leg);
    }

    /** Takes in the offered legs, as many as the count allows. */
    void applyLegs() {
        legs.clear();
        // With 5 legs offered and a count of 3, the first 3 are taken; with a count of 0, all 5
        // are.
        for (int i = 0; i < pendingLegs.size() && (legCount <= 0 || i < legCount); i++) {
            legs.add(pendingLegs.get(i));
        }
        rebuild();
        // The rows are rebuilt before the owner recomputes multipliers.
        owner.updateMultipliers();
    }

    boolean hasLegs() {
        return !legs.isEmpty();
    }

    List getLegs() {
        // A read-only view; later changes to the legs show through it.
        return Collections.unmodifiableList(legs);
    }

    /** Drops the legs taken in; the offered ones stay. */
    void clearLegs() {
        // The offered legs stay, so applyLegs can take them in again.
        legs.clear();
        rebuild();
    }

    /** Drops all legs, offered and taken in. */
    void resetLegs() {
        pendingLegs.clear();
        clearLegs();
    }

    private void rebuild() {
        removeAll();
        for (int i = 0; i < legs.size(); i++) {
            add(new JLabel(legs.get(i).toString()));
        }
        revalidate();
        repaint();
    }
}

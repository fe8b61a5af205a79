package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jfix.SecurityType;

import jutils.NumberField;

import rallero.UnpaceFactors;

/**
 * The unpace factors of one security type and feed: percent move, seconds and next updates, in
 * three fields. Load shows the stored factors; save stores what reads as a number of 0 or more.
 */
class PaceFactorEditor extends JPanel {
    private static final long serialVersionUID = 1L;

    private final UnpaceFactors factors;
    private final SecurityType type;
    private final boolean secondary;
    private final NumberField pctField = new NumberField(3);
    private final NumberField secField = new NumberField(3);
    private final NumberField nextField = new NumberField(3);

    PaceFactorEditor(UnpaceFactors factors, SecurityType type, boolean secondary) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.factors = factors;
        this.type = type;
        this.secondary = secondary;
        add(pctField);
        add(secField);
        add(nextField);
        // The fields start out showing the stored factors.
        load();
    }

    /** The field at the index: 0 percent, 1 seconds, 2 next updates. */
    JComponent getField(int index) {
        switch (index) {
        case 0:
            return pctField;
        case 1:
            return secField;
        // Any index other than 0 or 1, negatives included, gives the next updates field.
        default:
            return nextField;
        }
    }

    void load() {
        pctField.setInt(factors.getPct());
        secField.setInt(factors.getSec());
        nextField.setInt(factors.getNext());
    }

    void save() {
        int pct = pctField.getIntValue();
        int sec = secField.getIntValue();
        int next = nextField.getIntValue();
        // A field at Integer.MAX_VALUE or below 0 leaves its stored factor unchanged; each factor
        // is checked on its own.
        if (pct != Integer.MAX_VALUE && pct >= 0) {
            factors.setPct(pct);
        }
        if (sec != Integer.MAX_VALUE && sec >= 0) {
            factors.setSec(sec);
        }
        if (next != Integer.MAX_VALUE && next >= 0) {
            factors.setNext(next);
        }
        // Reloading shows the stored factors again, so a rejected entry goes back to the stored
        // value.
        load();
    }
}

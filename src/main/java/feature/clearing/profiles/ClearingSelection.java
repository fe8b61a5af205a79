/*
 * Pairs a Clearing with a label and holds both in final fields; the profiles store one per leg in
 * the order tables. A missing or empty label is stored as "NONE", and isNone tests that label
 * alone, not the Clearing.
 */
package feature.clearing.profiles;

import norrivio.attribs.Clearing;

import jutils.StringUtils;

public class ClearingSelection {
    private final Clearing clearing;

    private final String label;
    private static final String NONE_LABEL = "NONE";

    /**
     * A shared instance pairing Clearing.NONE with the "NONE" label.
     */
    public static ClearingSelection EMPTY = new ClearingSelection(Clearing.NONE);

    public Clearing getClearing() {
        return clearing;
    }

    public String getLabel() {
        return label;
    }

    public boolean isNone() {
        return StringUtils.equal(NONE_LABEL, label);
    }


    public ClearingSelection(Clearing cc, String label) {
        this.clearing = cc;
        // Example: new ClearingSelection(c, "") stores the label "NONE", so isNone returns true
        // whatever c is.
        this.label = StringUtils.isEmpty(label) ? "NONE" : label;
    }

    public ClearingSelection(Clearing cc) {
        this(cc, "NONE");
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((clearing == null) ? 0 : clearing.hashCode());
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof ClearingSelection))
            return false;
        ClearingSelection other = (ClearingSelection) obj;
        // The Clearing is compared by reference and the label by value.
        if (this.clearing != other.clearing)
            return false;
        if (!StringUtils.equal(label, other.label))
            return false;
        return true;
    }
}

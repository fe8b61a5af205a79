package jcolumn;

/**
 * What changed in a layout since its last snapshot: the columns before and after on each side,
 * and the kind of change.
 */
public class LayoutDiff {
    private final Columns oldPrimary;
    private final Columns newPrimary;
    private final Columns oldSecondary;
    private final Columns newSecondary;

    public LayoutDiff(Columns oldPrimary, Columns newPrimary, Columns oldSecondary, Columns newSecondary) {
        this.oldPrimary = oldPrimary;
        this.newPrimary = newPrimary;
        this.oldSecondary = oldSecondary;
        this.newSecondary = newSecondary;
    }

    public Columns getOldPrimary() {
        return oldPrimary;
    }

    public Columns getNewPrimary() {
        return newPrimary;
    }

    public Columns getOldSecondary() {
        return oldSecondary;
    }

    public Columns getNewSecondary() {
        return newSecondary;
    }

    /**
     * The side whose change comes later in DiffType's declaration order is reported, so reordering
     * that enum changes the combined result.
     */
    public Columns.DiffType getType() {
        // Both diffs are worked out again on every call, so all four column sets must be non-null.
        Columns.DiffType p = newPrimary.diff(oldPrimary);
        Columns.DiffType s = newSecondary.diff(oldSecondary);
        return p.ordinal() >= s.ordinal() ? p : s;
    }

    public boolean isEmpty() {
        return getType() == Columns.DiffType.NO_DIFF;
    }
}

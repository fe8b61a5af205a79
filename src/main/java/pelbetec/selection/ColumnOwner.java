package pelbetec.selection;

/**
 * A toolbar button target that works on the selected rows: it is enabled only for the selections
 * it can work on.
 */
public interface ColumnOwner {
    /**
     * False leaves the button disabled for that selection.
     */
    boolean isEnabledFor(ChildRegistry selection);
}

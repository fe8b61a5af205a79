package jtable.row;

/**
 * Whether a table row stands for a single entry or for a group of child rows.
 */
public enum RowScope {
    SINGLE,
    GROUP;

    public boolean isGroup() {
        // True only for GROUP; any constant added later returns false.
        return this == GROUP;
    }
}

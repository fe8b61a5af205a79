package jcolumn;

/**
 * A column whose numbers can be shown abbreviated (as 1.2M) or in full.
 */
public interface AbbreviatingColumn {
    /**
     * True shows numbers abbreviated, as 1.2M; false shows them in full.
     */
    void setAbbreviated(boolean abbreviated);
}

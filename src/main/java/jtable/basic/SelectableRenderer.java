package jtable.basic;

/**
 * A renderer that tells whether the cell it last drew is highlighted as selected.
 */
public interface SelectableRenderer {

    /**
     * Valid only for the cell drawn last, since one renderer draws many cells.
     */
    boolean selected();
}

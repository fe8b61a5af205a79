package jtable.basic;

/**
 * An entry of a selectable list that is either shown or hidden.
 */
public interface ShownListItem {

    /**
     * Tells whether the entry is shown; a hidden entry stays in the list.
     */
    boolean shown();
}

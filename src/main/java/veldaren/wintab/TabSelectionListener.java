package veldaren.wintab;

/**
 * Told when its tab is selected and deselected.
 */
public interface TabSelectionListener {

    void tabSelected(TabSelection selection);

    /**
     * Pairs with tabSelected; both receive the tab's TabSelection.
     */
    void tabDeselected(TabSelection selection);
}

package jclient.selectmenu;

import jutils.SelectionEvent;

/**
 * Told what the user chose in a selection menu.
 */
public interface SelectionListener {
    /**
     * Takes any SelectionEvent, such as a ContractSelection.
     */
    void onSelection(SelectionEvent selection);
}

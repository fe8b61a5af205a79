package jclient.selectmenu;

import jclient.Contract2;

/**
 * Told which contract the user picked in a contract selection menu.
 */
public interface MenuSelectionListener {
    /**
     * Receives the picked contract itself, without the component the pick came from.
     */
    void onContractSelected(Contract2 contract);
}

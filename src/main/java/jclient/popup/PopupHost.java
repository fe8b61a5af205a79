package jclient.popup;

import javax.swing.Action;

/**
 * A popup menu condition that takes actions of the page it is shown on, and a saved setting of
 * the page.
 */
public interface PopupHost {

    /** Applies the page's saved setting for the menu. */
    void applySetting(Object setting);

    /** Puts the action into the menu at the index. */
    void insertAction(Action action, int index);
}

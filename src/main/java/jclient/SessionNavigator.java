package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the session between accounts and views; its listeners follow the changes.
 */
public class SessionNavigator {

    /**
     * Handed out as is, so changes made through getListeners are this list's changes. The list is
     * not synchronized.
     */
    private final List<Object> listeners = new ArrayList<Object>();

    /** The live list of listeners; callers add and remove directly. */
    public List<Object> getListeners() {
        return listeners;
    }
}

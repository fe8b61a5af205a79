package scanner.permission;

import feature.messages.Message;

import java.util.Set;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * Tells that a scanner filter, scan type or query is not permitted or not available.
 */
public class ScannerPermissionMessage extends Message {

    public ScannerPermissionMessage(int id, int displayType, ApplicationMode mode) {
        super(id, displayType, mode);
    }

    public ScannerPermissionMessage(int id, int displayType, boolean hidden, ApplicationMode mode) {
        this(id, displayType, mode);
        setHidden(hidden);
    }

    /**
     * Shows the message text in the permission dialog, with a link to the subscriptions (sids)
     * that lift the restriction; true when the user confirms. A message the user chose not to see
     * again answers with the choice it remembered.
     */
    public boolean show(String message, Set sids) {
        // An inactive message shows no dialog and answers from its stored result, which confirms
        // only when it equals CONFIRMED.
        if (!isActive()) {
            return getResult() == PermissionDialog.CONFIRMED;
        }
        // Any other dialog result, such as clearing restricted items, counts as not confirmed.
        return PermissionDialog.create(AppContext.getMainWindow(), this, message, sids).showDialog() == PermissionDialog.CONFIRMED;
    }
}

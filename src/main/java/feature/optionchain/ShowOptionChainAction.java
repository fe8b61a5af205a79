package feature.optionchain;

import jclient.AppContext;

import jfix.AccessRights;

/**
 * The menu action opening the option chain window.
 */
public final class ShowOptionChainAction {

    /**
     * No instances; the class holds only static members.
     */
    private ShowOptionChainAction() { }

    /** The option chain is offered while the session's permissions are not restricted. */
    public static boolean isAvailable() {
        final AccessRights permissions = AppContext.getInstance().getPermissions();
        // Before the session has permissions the action is unavailable; after that, isAllowed
        // decides.
        return permissions != null && permissions.isAllowed();
    }
}

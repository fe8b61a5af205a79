package jfix;

/**
 * What the user may do with blotters other than his own, as the server granted it.
 */
public class BlotterPermissions {

    private final boolean viewAllowed;

    /**
     * Fixed at creation; a changed grant needs a new object from AccessRights.
     */
    public BlotterPermissions(boolean viewAllowed) {
        this.viewAllowed = viewAllowed;
    }

    /** Whether the user may open the blotter of another user or destination. */
    public boolean isViewAllowed() {
        return viewAllowed;
    }
}

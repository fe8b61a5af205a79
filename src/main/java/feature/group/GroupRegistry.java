package feature.group;

/**
 * The window group as a member of a window's selection group; getInstance, inherited, gives the
 * group manager.
 */
public final class GroupRegistry extends GroupSelection {

    /**
     * Private, so there are no instances; only the inherited static getInstance is used.
     */
    private GroupRegistry() {
    }
}

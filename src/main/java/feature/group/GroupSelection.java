package feature.group;

/**
 * The window group as a member of a page's selection: the page's selections reach the group
 * manager, which hands them on to the group.
 */
public class GroupSelection {

    protected GroupSelection() {
    }

    /**
     * The single group manager, the same object GroupManager.getInstance returns.
     */
    public static GroupManager getInstance() {
        return GroupManager.getInstance();
    }
}

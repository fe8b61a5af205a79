package feature.group;

/**
 * A window that can join a window group and tells its listeners when its group changes.
 */
public interface GroupWindow extends GroupContext {

    /**
     * Listeners hear onGroupChanged(GroupContext, old, new) when the window's group changes.
     */
    void addGroupListener(GroupListener listener);

    void removeGroupListener(GroupListener listener);
}

package feature.group;

/**
 * A panel registered with the group manager that follows the contract of its group.
 */
public interface GroupMember extends GroupListener, GroupedItem {

    @Override
    default void onGroupChanged(GroupEvent event) {
        // Members see group events through notifyContractUpdated unless they override this.
        notifyContractUpdated(event);
    }

    default void notifyContractUpdated(GroupEvent event) {
    }

    /** Whether the member takes the contract of a group event; any contract by default. */
    default boolean isContractAllowed(jclient.Contract2 contract) {
        return true;
    }

    default void updateGroup(GroupEvent event, GroupCategory category) {
        // The category is not used by default; the event goes through onGroupEvent.
        onGroupEvent(event);
    }
}

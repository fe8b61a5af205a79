package feature.group;

import belvalio.WindowGroup;

/**
 * Told about the contract a window group follows and about a window changing its group.
 * The group manager calls onGroupEvent, which hands on to onGroupChanged(GroupEvent), so a
 * listener overrides the form it needs.
 */
public interface GroupListener {

    default void onGroupEvent(GroupEvent event) {
        // A listener that overrides onGroupEvent without calling this never reaches
        // onGroupChanged(GroupEvent).
        onGroupChanged(event);
    }

    default void onGroupChanged(GroupEvent event) {
    }

    /** The given window moved from one group to another. */
    default void onGroupChanged(GroupContext context, WindowGroup oldGroup, WindowGroup newGroup) {
    }
}

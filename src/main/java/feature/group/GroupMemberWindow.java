package feature.group;

/**
 * A grouped window whose title bar offers the group commands.
 */
public interface GroupMemberWindow extends GroupWindow {

    /** True when the whole group may be minimized from this window. */
    boolean canMinimizeGroup();
}

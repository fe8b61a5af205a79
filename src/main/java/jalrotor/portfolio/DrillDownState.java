package jalrotor.portfolio;

/**
 * The expand marker a tree row shows: none, a root that is expanded or collapsed, or a child that
 * continues the branch or closes it.
 */
public enum DrillDownState {
    NONE,
    EXPANDED,
    COLLAPSED,
    /**
     * Child rows: EXP_CONTINUE has rows of the branch after it; EXP_LAST closes the branch.
     */
    EXP_CONTINUE,
    EXP_LAST
}

package jclient;

/**
 * Returned by {@link AppContext#getAllocations()}.
 */
public class SessionAllocations {

    private jfa.allocations.AllocationParams params;

    public jfa.allocations.AllocationParams getParams() {
        return params;
    }

    public void setParams(jfa.allocations.AllocationParams params) {
        this.params = params;
    }

    /** The values new allocations start from: the session's parameters, or plain defaults when none are set. */
    public jfa.allocations.AllocationParams getDefaults() {
        if (params != null) {
            // The stored parameters themselves, so changes made by the caller change the
            // session's.
            return params;
        }
        // Made fresh on each call while none are set, so changes made to it are not kept.
        jfa.allocations.AllocationParams defaults = new jfa.allocations.AllocationParams();
        defaults.initDefaults();
        return defaults;
    }

    /** Whether the name is that of one of the advisor's account groups. */
    public boolean isGroup(String name) {
        // Goes through whichever group manager was set last.
        return groupManager.getGroup(name) != null;
    }

    /** The advisor's account groups, by name. */
    public java.util.Map<String, jfa.groups.Group> getGroups() {
        java.util.Map<String, jfa.groups.Group> groups = new java.util.LinkedHashMap<String, jfa.groups.Group>();
        for (jfa.groups.Group group : groupManager.getGroups()) {
            // Keyed by name in the manager's order; a later group with the same name replaces the
            // earlier one at its place.
            groups.put(group.getName(), group);
        }
        return groups;
    }

    private jfa.FAController.FAData groupManager = new jfa.FAController.FAData();

    /** The advisor's account groups and allocation strategies. */
    public jfa.FAController.FAData getGroupManager() {
        return groupManager;
    }

    public void setGroupManager(jfa.FAController.FAData groupManager) {
        this.groupManager = groupManager;
    }

    private jclient.SessionAllocationsSelection selection = new jclient.SessionAllocationsSelection();

    public jclient.SessionAllocationsSelection getSelection() {
        return selection;
    }

    public void setSelection(jclient.SessionAllocationsSelection selection) {
        this.selection = selection;
    }
}

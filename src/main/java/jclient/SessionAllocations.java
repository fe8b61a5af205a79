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

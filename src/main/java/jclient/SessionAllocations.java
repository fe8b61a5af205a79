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

    private jclient.SessionAllocationsSelection selection = new jclient.SessionAllocationsSelection();

    public jclient.SessionAllocationsSelection getSelection() {
        return selection;
    }

    public void setSelection(jclient.SessionAllocationsSelection selection) {
        this.selection = selection;
    }
}

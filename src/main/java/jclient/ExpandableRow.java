package jclient;

public class ExpandableRow extends ColumnRow {

    /**
     * False until set, so rows start collapsed.
     */
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

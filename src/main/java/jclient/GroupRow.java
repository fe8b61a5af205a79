package jclient;

public class GroupRow extends ColumnRow {

    private String groupName;
    /**
     * The group's rows; null until set, and getSummaryValue passes it on as is.
     */
    private jtable.basic.RowList children;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public jtable.basic.RowList getChildren() {
        return children;
    }

    public void setChildren(jtable.basic.RowList children) {
        this.children = children;
    }

    /** The total the column shows for the group: the sum over the group's rows. */
    public double getSummaryValue(SummaryColumn column, boolean flag) {
        return column.sumDividends(this, getChildren(), flag);
    }
}

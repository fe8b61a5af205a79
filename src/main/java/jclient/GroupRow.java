package jclient;

public class GroupRow extends ColumnRow {

    private String groupName;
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
}

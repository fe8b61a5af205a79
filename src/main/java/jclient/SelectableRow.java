package jclient;

public class SelectableRow extends ColumnRow {

    /**
     * False until set.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package feature.selector;

/**
 * One column of a column check list: its id and label, whether it is checked, and whether it may
 * be changed.
 */
public class ColumnItem {
    private final int columnId;
    private final String label;
    private boolean selected;
    private boolean disabled;

    public ColumnItem(int columnId, String label, boolean selected) {
        // Enabled unless said otherwise.
        this(columnId, label, selected, false);
    }

    public ColumnItem(int columnId, String label, boolean selected, boolean disabled) {
        this.columnId = columnId;
        this.label = label;
        this.selected = selected;
        // disabled is only a flag; setSelected does not check it.
        this.disabled = disabled;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Components that show items as text show the label.
     */
    public String toString() {
        return label;
    }
}

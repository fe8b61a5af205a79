package talrenex;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

/**
 * One column of the executions table: its id (its place in the full column list), header name,
 * width, alignment and whether it is shown.
 */
public class ColumnInfo {
    private int colId;
    private String name;
    private int width;
    private int alignment;
    /**
     * Shown by default; no constructor changes this.
     */
    private boolean enabled = true;
    private boolean required;

    /** For the settings reader, which fills the fields. */
    private ColumnInfo() {
        // Goes through the main constructor, so alignment is LEFT and required false until the
        // reader fills them in.
        this(0, null, 0);
    }

    public ColumnInfo(int colId, String name, int width, int alignment, boolean required) {
        this.colId = colId;
        this.name = name;
        this.width = width;
        this.alignment = alignment;
        this.required = required;
    }

    public ColumnInfo(int colId, String name, int width) {
        this(colId, name, width, SwingConstants.LEFT, false);
    }

    public int getColId() {
        return colId;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** A SwingConstants alignment: LEFT, CENTER or RIGHT. */
    public int getAlignment() {
        return alignment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // A required column stays enabled: a request to hide it is ignored.
        this.enabled = enabled || required;
    }

    /** The feature whose use is recorded when the user shows or hides this column. */
    public feature.selector.FeatureKey featureTag() {
        // The key is "ExecColumn_" plus the name, so renaming a column changes its feature key.
        return new feature.selector.FeatureKey("ExecColumn_" + name, name, null, name);
    }

    /** A required column can't be hidden or deleted. */
    public boolean isRequired() {
        return required;
    }

    /** The column's own tooltip for a cell; none by default, so the model shows truncated text. */
    public String getCellToolTipText(ExecTableModel model, ExecRow row, MouseEvent event) {
        return null;
    }
}

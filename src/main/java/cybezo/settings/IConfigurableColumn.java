package cybezo.settings;

/**
 * A time and sales column that the user can show or hide.
 */
public interface IConfigurableColumn {

    /**
     * The description that identifies this column.
     */
    ColumnDescription getDescription();

    /** The colour of a value that went up. */
    void setUpColor(java.awt.Color color);

    /** The colour of a value that went down. */
    void setDownColor(java.awt.Color color);

    void setNeutralColor(java.awt.Color color);

    /** The colour of a value that did not change. */
    void setNoChangeColor(java.awt.Color color);
}

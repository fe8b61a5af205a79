package feature.configure.panels.custom.monitored_panels;

/**
 * A column of a monitored table that the column layout panel can list, known by its key.
 */
public interface LayoutColumn {
    /**
     * The key that names this column to the layout panel.
     */
    String getKey();
}

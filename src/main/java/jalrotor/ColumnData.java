package jalrotor;

/**
 * The name and description of an account value column.
 */
public class ColumnData {
    /** For a value that is not known: no name and no description. */
    public static final ColumnData DEFAULT = new ColumnData("", "");

    private final String name;
    private String description;

    /**
     * A null description becomes "", so getDescription gives "" after construction.
     */
    public ColumnData(String name, String description) {
        this.name = name;
        this.description = description == null ? "" : description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // DEFAULT is one shared instance, so a description set on it is seen wherever it is used.
        this.description = description;
    }
}

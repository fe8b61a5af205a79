package jcolumn;

/**
 * A column context that stands for one heading group of a layout, with its own id.
 */
public class ColumnGroup extends ColumnContext {
    /**
     * This id is kept apart from the context name.
     */
    private final int id;

    public ColumnGroup(int id, String name) {
        super(name);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

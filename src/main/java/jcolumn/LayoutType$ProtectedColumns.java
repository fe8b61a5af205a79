package jcolumn;

/**
 * A frozen column set that a layout kind hands out as its defaults; its content cannot be
 * changed through the id methods, and copy() gives a changeable set.
 */
public class LayoutType$ProtectedColumns extends Columns {
    private static final long serialVersionUID = 1L;

    public LayoutType$ProtectedColumns(Columns columns) {
        // Content and version are copied before freezing, since frozen sets refuse changes through
        // the id methods.
        super.addAll(columns);
        setVersion(columns.getVersion());
        freeze();
    }

    @Override
    public Columns copy() {
        // A plain Columns, not a protected one, so the copy can be changed.
        Columns c = new Columns();
        c.addAll((Columns) this);
        c.setVersion(getVersion());
        return c;
    }
}

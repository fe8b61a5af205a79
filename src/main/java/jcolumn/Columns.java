package jcolumn;

import java.util.Vector;

/**
 * An ordered set of columns, as kept by a layout side. Columns are added as objects or by their
 * ids (see {@link Column#forId(int)}); unknown ids are skipped. A frozen set refuses changes made
 * through the id methods; {@link #copy()} gives a changeable copy.
 */
public class Columns extends Vector<Column> {
    private static final long serialVersionUID = 1L;

    /** How two column sets differ: not at all, only in column attributes, or in the columns. */
    public enum DiffType {
        NO_DIFF,
        ATTRIBS,
        LAYOUT
    }

    private boolean frozen;
    private int version;
    private int defaultColumn;
    /**
     * The layout is not serialized, so a deserialized set has none until setLayout is called.
     */
    private transient Layout layout;

    public Columns() {
    }

    public Columns(int[] ids) {
        addColumns(ids);
    }

    /** An empty set of the same kind, for copy(). */
    protected Columns createEmpty() {
        return new Columns();
    }

    public Columns copy() {
        Columns c = createEmpty();
        // This resolves to addAll(Columns), not Vector's addAll. The copy is not frozen and its
        // default column is 0.
        c.addAll(this);
        // The version is copied, so diff between the original and the copy gives NO_DIFF.
        c.version = version;
        c.layout = layout;
        return c;
    }

    public void freeze() {
        frozen = true;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Only methods that call this refuse changes. Inherited Vector methods, addAll(Columns) and
     * updateWidths still change a frozen set.
     */
    private void checkChangeable() {
        if (frozen) {
            throw new UnsupportedOperationException("frozen column set");
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** The id of the column the set starts from (selected or sorted first); 0 when none is named. */
    public int getDefaultColumn() {
        return defaultColumn;
    }

    public void setDefaultColumn(int defaultColumn) {
        this.defaultColumn = defaultColumn;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /** The columns themselves, in order. */
    public Vector<Column> getColumns() {
        return this;
    }

    public Column getColumn(int index) {
        // An index out of range gives null instead of throwing.
        return index >= 0 && index < size() ? get(index) : null;
    }

    public Column columnAt(int index) {
        return getColumn(index);
    }

    /** The column with the id in this set; null when it is not here. */
    public Column getByColId(int id) {
        int i = indexOf(id);
        return i < 0 ? null : get(i);
    }

    /** Same as indexOf: position of the column with the id; -1 when it is not here. */
    public int indexOfColumn(int id) {
        return indexOf(id);
    }

    /**
     * Position of the column with the id; -1 when it is not here. The id is the column's kind
     * (getColumnId), not a separator's own id, which DummyColumn numbers from 1 up.
     */
    public int indexOf(int id) {
        for (int i = 0; i < size(); i++) {
            // This matches on getColumnId, the column kind, so every separator of one kind has the
            // same index.
            if (get(i).getColumnId() == id) {
                return i;
            }
        }
        return -1;
    }

    public int columnIndexOf(int id) {
        return indexOf(id);
    }

    public boolean contains(int id) {
        return indexOf(id) >= 0;
    }

    /** Adds the column with the id at the end unless it is here already. */
    public boolean add(int id) {
        // The frozen check comes first, so a frozen set throws even for an unknown or duplicate
        // id.
        checkChangeable();
        Column c = Column.forId(id);
        // Unknown ids (forId gives null) and ids already here add nothing and give false.
        if (c == null || contains(id)) {
            return false;
        }
        return super.add(c);
    }

    public boolean addColumn(int id) {
        return add(id);
    }

    public boolean append(int id) {
        return add(id);
    }

    /** Adds the column with the id at the front unless it is here already. */
    public boolean insertColumn(int id) {
        checkChangeable();
        Column c = Column.forId(id);
        if (c == null || contains(id)) {
            return false;
        }
        super.add(0, c);
        return true;
    }

    /** Removes the column with the id; null when it is not here. */
    @Override
    public Column remove(int id) {
        checkChangeable();
        int i = indexOf(id);
        return i < 0 ? null : super.remove(i);
    }

    /** Replaces the content with the columns of the other set. */
    public void copyFrom(Columns other) {
        checkChangeable();
        clear();
        // This is Vector.addAll and copies every column, duplicates included, unlike
        // addAll(Columns). The version is taken from the other set; its frozen flag and layout are
        // not.
        super.addAll(other);
        version = other.version;
    }

    public Column findColumn(int id) {
        return getByColId(id);
    }

    /** Gives each column its preferred width again (no less than its minimum), as after a font change. */
    public void updateWidths() {
        for (Object o : toArray()) {
            Column column = (Column) o;
            column.setWidth(column.getPreferredWidth());
        }
    }

    /** Moves the column to the position; nothing when it is not here. */
    public void moveColumn(Column column, int index) {
        checkChangeable();
        // Removal is by equals. The index is then clamped to 0..size: moving a column to 10 in a
        // set of 5 puts it last, at index 4.
        if (super.remove(column)) {
            super.add(Math.max(0, Math.min(index, size())), column);
        }
    }

    /** Ends the building of the set; it cannot be changed afterwards. */
    public void finish() {
        freeze();
    }

    /** Shows the column with the id (adding it at the end) or hides it (removing it). */
    public void setVisible(int id, boolean visible) {
        // Showing appends at the end. Either way a frozen set throws.
        if (visible) {
            add(id);
        } else {
            remove(id);
        }
    }

    public boolean isVisible(int id) {
        return contains(id);
    }

    public void appendColumns(int[] ids) {
        addColumns(ids);
    }

    public void addColumns(int[] ids) {
        // Each id goes through add, so unknown and duplicate ids are skipped, and a frozen set
        // throws on the first id.
        for (int i = 0; i < ids.length; i++) {
            add(ids[i]);
        }
    }

    /** Replaces the content with the columns of the ids; with supported false the set stays empty. */
    public void setIds(int[] ids, boolean supported) {
        checkChangeable();
        clear();
        // The set is cleared first, so with supported false it ends up empty.
        if (supported) {
            addColumns(ids);
        }
    }

    public void replaceIds(int[] ids) {
        setIds(ids, true);
    }

    public int[] getIds() {
        int[] ids = new int[size()];
        for (int i = 0; i < ids.length; i++) {
            // Here getId is used, not getColumnId, so separators give their own ids.
            ids[i] = get(i).getId();
        }
        return ids;
    }

    public boolean addAll(Columns other) {
        boolean changed = false;
        for (Column c : other) {
            // separators share their kind, and each keeps its own id
            int i = indexOf(c.getColumnId());
            // A column is added when its kind is absent, or when it is a separator not already
            // here by equals. Separators of one kind with ids 1 and 2 both go in; a second column
            // of kind 99 does not.
            if (i < 0 || c.getId() != c.getColumnId() && !super.contains(c)) {
                changed |= super.add(c);
            }
        }
        return changed;
    }

    /** How this set differs from the other one. */
    public DiffType diff(Columns other) {
        // A null set or a different size counts as a column change.
        if (other == null || size() != other.size()) {
            return DiffType.LAYOUT;
        }
        for (int i = 0; i < size(); i++) {
            // Order matters: the same columns in another order give LAYOUT.
            if (get(i).getId() != other.get(i).getId()) {
                return DiffType.LAYOUT;
            }
        }
        // Versions are compared only when the columns match.
        return version == other.version ? DiffType.NO_DIFF : DiffType.ATTRIBS;
    }

    /** Gives the feature rules the feature each column of this set needs. */
    public void applyRules(feature.selector.RuleMap rules) {
        for (Column c : this) {
            // A rule already present for an id is kept, and columns without a feature are skipped.
            if (c.getFeature() != null && rules.get(c.getId()) == null) {
                rules.add(c.getId(), c.getFeature());
            }
        }
    }
}

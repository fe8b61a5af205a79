package elrelin;

/**
 * A field of a security definition that records can be matched on, known by its column (id) and
 * title.
 */
public abstract class FieldInfo extends ColumnPanel {

    protected FieldInfo(ColumnIdEnum id, String title) {
        // The first argument is null and the last false for every field.
        super(null, id, title, false);
    }

    /** The values the field offers; none unless a subclass holds some. */
    public java.util.List<Object> getValueList() {
        return java.util.Collections.emptyList();
    }

    /** The values the field holds now, as an array; a field with a selection gives its selection. */
    public Object[] getValueArray() {
        // Built from getValueList, so a subclass that overrides the list changes the array too.
        return getValueList().toArray();
    }

    @Override
    public String toString() {
        return getTitle();
    }
}

package elrelin;

/**
 * A field of a security definition that records can be matched on, known by its id and title.
 */
public abstract class FieldInfo {
    private final int id;
    private final String title;

    protected FieldInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The values the field offers; none unless a subclass holds some. */
    public java.util.List<Object> getValueList() {
        return java.util.Collections.emptyList();
    }

    /** The values the field holds now, as an array; a field with a selection gives its selection. */
    public Object[] getValueArray() {
        return getValueList().toArray();
    }

    @Override
    public String toString() {
        return title;
    }
}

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

    @Override
    public String toString() {
        return title;
    }
}

package jclient.page;

/**
 * A row of an underlyer list: the item it was made from and the kind of row it is.
 */
public class UnderlyerRow {
    private final Object source;
    private final int type;

    /**
     * Kept as given, with no check: source may be null and type takes any int.
     */
    public UnderlyerRow(Object source, int type) {
        this.source = source;
        this.type = type;
    }

    public Object getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}

package torlerel;

/**
 * A tick tag whose ticks carry one plain value, kept in the tick info of the auction data.
 */
public class ValueTickTag extends TickTag {

    /**
     * Unlike the fixed tags, the caller chooses the id and name.
     */
    public ValueTickTag(int tag, String name) {
        super(tag, name);
    }
}

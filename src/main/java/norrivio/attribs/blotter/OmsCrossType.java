package norrivio.attribs.blotter;

/**
 * The cross type of an order kept in the order management system.
 */
public final class OmsCrossType {
    /** Global switch of the blotter attribute checks; 0 is the normal behaviour. */
    public static int level;

    private OmsCrossType() {
    }
}

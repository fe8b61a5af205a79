package norrivio.attribs.blotter;

/**
 * The cross type of an order kept in the order management system.
 */
public final class OmsCrossType {
    /** Global switch of the blotter attribute checks; 0 is the normal behaviour. */
    public static int level;

    private OmsCrossType() {
    }

    /** Whether the order is a cross kept in the order management system: a cross order with cross info. */
    public static boolean appliesTo(jclient.Order order) {
        // False for a null order, for a non-cross order, and for a cross order without cross info.
        return order != null && order.isCrossOrder() && order.getCrossInfo();
    }
}

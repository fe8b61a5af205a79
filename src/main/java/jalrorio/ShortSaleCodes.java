package jalrorio;

/**
 * The leg position codes of combo orders: 0 for an ordinary leg, 1 for a short sale, 2 for a
 * short sale exempt from the rules.
 */
public final class ShortSaleCodes {
    public static final int NONE = 0;
    public static final int SHORT = 1;
    public static final int SHORT_EXEMPT = 2;

    private ShortSaleCodes() {
    }

    /**
     * Both short-sale codes, exempt included, give true. NONE and any other code give false.
     */
    public static boolean isShortSale(int position) {
        return position == SHORT || position == SHORT_EXEMPT;
    }
}

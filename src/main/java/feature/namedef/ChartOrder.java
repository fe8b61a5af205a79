package feature.namedef;

import belvalio.OrderDefault;

/**
 * Checks on named order defaults: whether a default can be used, and the form a contract category
 * is compared in.
 */
public final class ChartOrder {

    private ChartOrder() {
    }

    /** A default is usable when it is valid in itself. */
    public static boolean isValid(OrderDefault orderDefault) {
        return orderDefault != null && orderDefault.isValid();
    }

    /** The category in the form defaults store it: trimmed and upper case; null stays null. */
    public static String normalize(String category) {
        // Locale.ROOT keeps the result the same in every locale. Under a Turkish locale, "i" would
        // otherwise become a dotted capital I, and the comparison with stored categories would
        // fail.
        return category == null ? null : category.trim().toUpperCase(java.util.Locale.ROOT);
    }
}

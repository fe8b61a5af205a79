package feature.blotter;

import jclient.ColumnRow;

/**
 * Chooses the blotter rows an action or view takes. Filters are written with either method; each
 * answers through the other.
 */
interface RowFilter {

    /**
     * An implementation must override at least one of the two methods, or each keeps calling the
     * other.
     */
    default boolean accept(ColumnRow row) {
        return accepts(row);
    }

    default boolean accepts(ColumnRow row) {
        return accept(row);
    }
}

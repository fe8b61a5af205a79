package talrenex;

/**
 * One value of a position entry, as a group of entries sums it up.
 */
interface ValueFunction {

    double value(PositionEntry entry);

    /** Same as value. */
    default double apply(PositionEntry entry) {
        return value(entry);
    }
}

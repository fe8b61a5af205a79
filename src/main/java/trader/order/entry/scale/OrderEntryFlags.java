package trader.order.entry.scale;

/** Switch of the scale order entry checks; false is the normal behaviour. */
final class OrderEntryFlags {
    /**
     * Static, so one switch is shared by every scale entry; it starts false.
     */
    static boolean disabled;

    private OrderEntryFlags() {
    }
}

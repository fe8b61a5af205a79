package trader.order;

/** Marks the package-only constructor of ExpiredEntryPurger that IdSet uses; never created. */
final class AttributeRenderer {
    /**
     * Private and never called, so no instance can be made.
     */
    private AttributeRenderer() {
    }
}

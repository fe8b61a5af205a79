package feature.diagnostics.tradingsummary;

/**
 * Marks the package's own calls of the report nodes' constructors; never created.
 */
final class TickFlags {

    /**
     * Private, so that no instance can be made.
     */
    private TickFlags() {
    }
}

package scanner;

/**
 * Which scanner a scan's content belongs to.
 */
public enum ScannerType {
    /**
     * Plain markers with no data; code that reads a content's type compares against these
     * constants.
     */
    MARKET_SCANNER,
    BULK_RELATED
}

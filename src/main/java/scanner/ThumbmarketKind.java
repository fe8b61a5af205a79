package scanner;

/**
 * Marks a page that shows a market-scanner thumbnail view; such a page offers no trading from its
 * rows.
 */
public interface ThumbmarketKind {
}

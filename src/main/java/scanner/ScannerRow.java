package scanner;

/**
 * Marks the rows of a scanner's results.
 */
public interface ScannerRow {
}

package scanner;

/**
 * The table model of a scanner's results; it may style its cells itself.
 */
public interface ScannerModel {
    /** Whether the model colors its cells itself, so columns leave the style alone. */
    boolean hasOwnStyle();
}

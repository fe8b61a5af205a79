package belvalio;

/**
 * Content of a bond search page: a scanner content over bonds.
 */
public class BondSearchContent extends ScannerContent {
}

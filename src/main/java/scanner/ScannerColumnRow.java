package scanner;

import jclient.ColumnRow;

/**
 * A row that the scanner adds to its results table itself, rather than a row of a found contract.
 */
public abstract class ScannerColumnRow extends ColumnRow {
}

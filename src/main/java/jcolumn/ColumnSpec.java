package jcolumn;

/**
 * A column as the feature selector sees it: something shown under the feature it needs.
 */
public interface ColumnSpec extends BaseInputPanel {
}

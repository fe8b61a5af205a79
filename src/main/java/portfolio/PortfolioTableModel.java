package portfolio;

import jclient.ColumnRow;

/**
 * A table model of the portfolio: it decides itself which rows take a typed underlying symbol.
 */
public interface PortfolioTableModel {

    /** Whether the underlying cell of the row may be edited. */
    boolean isUnderlyingEditable(ColumnRow row);
}

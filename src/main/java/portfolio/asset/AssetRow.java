package portfolio.asset;

import jclient.ColumnRow;

/**
 * Row of a portfolio asset; such rows are skipped where only plain contract rows are wanted.
 */
public abstract class AssetRow extends ColumnRow {

    /**
     * Abstract, so each asset row kind subclasses it and can be told apart from contract rows.
     */
    protected AssetRow() {
        super();
    }
}

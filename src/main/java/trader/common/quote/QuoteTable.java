package trader.common.quote;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table of quotes; the cache holds the contracts of its rows.
 */
public class QuoteTable extends JTable {
    private final QuoteCache quoteCache = new QuoteCache();

    public QuoteTable() {
    }

    public QuoteTable(TableModel model) {
        super(model);
    }

    public QuoteCache getQuoteCache() {
        return quoteCache;
    }
}

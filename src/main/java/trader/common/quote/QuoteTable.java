package trader.common.quote;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table of quotes; the cache holds the contracts of its rows.
 */
public class QuoteTable extends JTable {
    private final QuoteCache quoteCache = new QuoteCache();
    private java.awt.Color plainBackground;

    public QuoteTable() {
    }

    public QuoteTable(TableModel model) {
        super(model);
    }

    /** Shows the table on a pink background, or on its own one again. */
    public void goPink(boolean pink) {
        plainBackground = trader.common.PinkBackground.apply(this, pink, plainBackground);
    }

    public QuoteCache getQuoteCache() {
        return quoteCache;
    }
}

package trader.rebalance.portfolio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.ColumnRow;
import jclient.PortfolioRow;

import org.junit.Test;

/** The rebalance table's symbol filter: only summary rows of the symbol pass. */
public class SymbolFilterTest {

    private static ColumnRow summary(String symbol) {
        ColumnRow row = new SummaryRow(null, symbol, null, Double.MAX_VALUE) { };
        return row;
    }

    @Test
    public void onlySummaryRowsOfTheSymbolPass() {
        SymbolFilter ibm = new SymbolFilter("IBM");
        assertTrue(ibm.accept(summary("IBM")));
        assertFalse(ibm.accept(summary("MSFT")));
        assertFalse(ibm.accept(summary(null)));
        // A position row with a matching symbol is still rejected, because only summary rows pass.
        ColumnRow position = new PortfolioRow();
        position.setSymbol("IBM");
        assertFalse(ibm.accept(position));

        // A null symbol matches only summary rows whose symbol is null, not every row.
        SymbolFilter none = new SymbolFilter(null);
        assertTrue(none.accept(summary(null)));
        assertFalse(none.accept(summary("IBM")));
    }
}

/*
 * Tests that the VWAP column's comparator orders rows by their contract's market-data VWAP, lowest
 * first, and puts a row that has no contract after every priced row.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.PortfolioRow;

import jcolumn.sort.SortMode;

import org.junit.Test;

/** The VWAP column: rows sort by their VWAP, and rows without a contract come last. */
public class VwapColumnTest {

    /**
     * The VWAP is reached through row, then contract, then market data, so every link is filled in
     * for a priced row.
     */
    private static ColumnRow row(double vwap) {
        AuctionData data = new AuctionData();
        data.setVwapValue(vwap);
        Contract2 contract = new Contract2();
        contract.setMarketData(data);
        ColumnRow row = new PortfolioRow();
        row.setContract(contract);
        return row;
    }

    @Test
    public void rowsSortByVwapWithBlankRowsLast() {
        // The blank row has no contract at all, and it still sorts after 10.25 and 120.5 when the
        // comparator is built with a null sort mode.
        ColumnRow blank = new PortfolioRow();
        ColumnRow high = row(120.5);
        ColumnRow low = row(10.25);
        List<ColumnRow> rows = Arrays.asList(blank, high, low);
        rows.sort(new VwapColumn().getComparator((SortMode) null));
        assertEquals(Arrays.asList(low, high, blank), rows);
    }
}

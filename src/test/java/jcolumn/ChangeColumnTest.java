package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.PortfolioRow;

import org.junit.Test;

/** The change column: change from the close shown as an amount or percent, and sorted by it. */
public class ChangeColumnTest {

    private static ColumnRow row(int conid, double last, double close, double multiplier) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setMultiplier(multiplier);
        AuctionData data = new AuctionData();
        data.setLastPrice(last);
        data.setClose(close);
        contract.setMarketData(data);
        ColumnRow row = new PortfolioRow();
        row.setContract(contract);
        return row;
    }

    @Test
    public void changeShowsAsAmountOrPercentAndSortsWithoutAClosePriceLast() {
        ChangeColumn absolute = ChangeColumn.create(false);
        ChangeColumn percent = ChangeColumn.create(true);
        // Last 105 against a close of 100 gives 5.00, or 5.00% as percent; the percent sort value
        // is the fraction 0.05.
        ColumnRow up = row(1, 105, 100, 1);
        assertEquals("5.00", absolute.getValue(up));
        assertEquals("5.00%", percent.getValue(up));
        assertEquals(0.05, percent.getSortValue(up), 1e-12);
        assertEquals(5.0, absolute.getSortValue(up), 1e-12);

        // A close of Double.MAX_VALUE stands for no close price: nothing is shown and both columns
        // sort it as MAX_VALUE, i.e. last.
        ColumnRow noClose = row(2, 105, Double.MAX_VALUE, 1);
        assertNull(absolute.getValue(noClose));
        assertEquals(Double.MAX_VALUE, absolute.getSortValue(noClose), 0);
        assertEquals(Double.MAX_VALUE, percent.getSortValue(noClose), 0);
        // Conid 0 and a null row also sort as MAX_VALUE.
        assertEquals(Double.MAX_VALUE, absolute.getSortValue(row(0, 105, 100, 1)), 0);
        assertEquals(Double.MAX_VALUE, absolute.getSortValue(null), 0);
    }
}

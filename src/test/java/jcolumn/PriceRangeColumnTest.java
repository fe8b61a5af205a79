package jcolumn;

import static org.junit.Assert.assertEquals;

import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;
import jclient.VolumeStatistics;

import org.junit.Test;

public class PriceRangeColumnTest {

    /**
     * Double.MAX_VALUE is the missing marker for both the inputs and the result.
     */
    private static final double NONE = Double.MAX_VALUE;

    private static ColumnRow row(double close, double high, double low) {
        AuctionData data = new AuctionData();
        data.setClosePrice(close);
        data.setHigh(high);
        data.setLow(low);
        Contract2 contract = new Contract2();
        contract.setMarketData(data);
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(contract);
        return row;
    }

    private static double range(double close, double high, double low) {
        ColumnRow row = row(close, high, low);
        return PriceRangeColumn.calculatePriceRange(row, row.getContract());
    }

    @Test
    public void rangeIsHighLessLowWidenedByThePreviousClose() {
        // High 10 less low 8 is 2. A close of 12 above the high widens it to 12 - 8 = 4; a close
        // of 7 below the low gives 10 - 7 = 3.
        assertEquals(2.0, range(9, 10, 8), 1e-9);
        assertEquals(4.0, range(12, 10, 8), 1e-9);
        assertEquals(3.0, range(7, 10, 8), 1e-9);
        // a missing high or low is taken from the close
        assertEquals(1.0, range(9, NONE, 8), 1e-9);
        // A NaN low counts as missing too: 10 - 9 = 1.
        assertEquals(1.0, range(9, 10, Double.NaN), 1e-9);
        // nothing to span, or no close and a missing side, gives no range
        assertEquals(NONE, range(9, 9, 9), 0);
        assertEquals(NONE, range(NONE, 10, NONE), 0);
        // No contract, no range.
        assertEquals(NONE, PriceRangeColumn.calculatePriceRange(row(9, 10, 8), null), 0);
    }

    @Test
    public void rangeChangeIsTheRangeOverLastValueTimesClose() {
        // Range 104 - 100 = 4, last value 2, close 100: 4 / (2 × 100) = 0.02.
        ColumnRow row = row(100, 104, 100);
        AuctionData auction = new AuctionData();
        VolumeStatistics statistics = new VolumeStatistics();
        statistics.setLastValue(2);
        auction.setStatistics(TopView.REGULAR, statistics);
        row.getContract().setAuctionData(auction);
        PriceRangeChangeColumn column = new PriceRangeChangeColumn();
        assertEquals(0.02, column.getNumericValue(row), 1e-12);
        assertEquals("0.02", column.getValue(row));

        // A zero last value gives the missing marker and no text instead of dividing by zero.
        statistics.setLastValue(0);
        assertEquals(NONE, column.getNumericValue(row), 0);
        assertEquals(null, column.getValue(row));
        statistics.setLastValue(2);
        // A zero close likewise gives the missing marker.
        row.getContract().getMarketData().setClosePrice(0);
        assertEquals(NONE, column.getNumericValue(row), 0);
    }
}
